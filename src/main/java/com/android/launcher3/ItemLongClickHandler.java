package com.android.launcher3;

import android.view.View;

import com.android.launcher3.popup.PopupContainerWithArrow;

/**
 * A long press on an item's icon on the running home screen opens the item's popup and starts
 * dragging the item.
 */
public final class ItemLongClickHandler {
    public static final View.OnLongClickListener INSTANCE = ItemLongClickHandler::onLongClick;

    private ItemLongClickHandler() {
    }

    private static boolean onLongClick(View view) {
        if (!(view.getTag() instanceof ItemInfo) || !(BaseActivity.fromContext(view.getContext()) instanceof Launcher)) {
            return false;
        }
        if (view instanceof BubbleTextView) {
            PopupContainerWithArrow.showForIcon((BubbleTextView) view);
        }
        Launcher.getLauncher(view.getContext()).dragController.startDrag(view, (ItemInfo) view.getTag());
        return true;
    }
}

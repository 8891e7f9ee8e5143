package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * A click on an item's icon starts the item: the app of an AppInfo tag, the intent of another
 * item.
 */
public final class ItemClickHandler {
    public static final View.OnClickListener INSTANCE = ItemClickHandler::onClick;

    private ItemClickHandler() {
    }

    private static void onClick(View view) {
        Object tag = view.getTag();
        Intent intent = tag instanceof AppInfo ? Intent.makeMainActivity(((AppInfo) tag).componentName)
                : tag instanceof ItemInfo ? ((ItemInfo) tag).intent : null;
        if (intent == null) {
            return;
        }
        if (view.getContext() instanceof Launcher) {
            new ClickActionHandler(new Intent(intent), (Launcher) view.getContext(), (ItemInfo) tag).onClick(view);
            return;
        }
        try {
            view.getContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            // The app is gone or may not be started; the click does nothing.
        }
    }
}

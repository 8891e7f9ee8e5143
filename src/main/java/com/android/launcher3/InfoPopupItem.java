/*
 * Popup menu entry whose icon and label come from the constructor index: 1 gives the smartspace
 * preferences pair and anything else gives the app info pair. getOnClickListener defers to
 * createClickListener, which switches on the same stored index and may return null.
 */
package com.android.launcher3;

import android.view.View;

import com.android.launcher3.popup.PopupItem;

import projekt.launcher.R;

public final class InfoPopupItem extends PopupItem {

    public final int type;

    public InfoPopupItem(int index) {
        super(index != 1 ? R.drawable.ic_info_no_shadow :
                        R.drawable.ic_smartspace_preferences,
                index != 1 ? R.string.app_info :
                        R.string.smartspace_preferences);
        type = index;
    }

    @Override // com.android.launcher3.popup.PopupItem
    public View.OnClickListener getOnClickListener(ViewHost viewHost, ItemInfo itemInfo) {
        switch (this.type) {
            case 0:
                return createClickListener((AppContextHolder) viewHost, itemInfo);
            default:
                return createClickListener((AppContextHolder) viewHost, itemInfo);
        }
    }

    public View.OnClickListener createClickListener(AppContextHolder launcher, ItemInfo itemInfo) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(launcher, "launcher");
                Intrinsics.checkNotNullParameter(itemInfo, "itemInfo");
                // Type 0 gives no listener for IntentItemInfo items or for items without a target
                // component; otherwise it builds an AppInfoClickListener on the launcher and item,
                // passing 1.
                if ((itemInfo instanceof IntentItemInfo) || itemInfo.getTargetComponent() == null) {
                    return null;
                }
                return new AppInfoClickListener(launcher, itemInfo, 1);
            default:
                Intrinsics.checkNotNullParameter(launcher, "launcher");
                Intrinsics.checkNotNullParameter(itemInfo, "itemInfo");
                // Every other type, 1 included, only needs a target component and then returns a
                // ClickHandler bound to the launcher.
                if (itemInfo.getTargetComponent() == null) {
                    return null;
                }
                return new ClickHandler(launcher);
        }
    }
}

package com.android.launcher3.popup;

import android.view.View;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.ViewHost;

/**
 * One of an app's popup's system rows: its icon, its label and what a tap on it does.
 */
public abstract class PopupItem {
    public final int iconRes;
    public final int labelRes;

    protected PopupItem(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    /** What a tap on the row does for the item, or null when the row isn't shown for it. */
    public abstract View.OnClickListener getOnClickListener(ViewHost viewHost, ItemInfo itemInfo);
}

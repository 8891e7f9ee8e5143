/*
 * Opens the app-info sheet for a popup item. A click first closes the floating views over the home
 * screen, then inflates the sheet into the drag layer pinned to the bottom, and fills it from the
 * stored item.
 */
package com.android.launcher3;

import android.view.View;
import android.view.ViewGroup;

import projekt.launcher.R;
import projekt.launcher.views.AppInfoBottomSheet;

/**
 * The popup's App info row: it closes the popup and shows the item's app-info sheet in the drag
 * layer.
 */
public final class AppInfoClickListener implements View.OnClickListener {
    public final AppContextHolder launcher;
    public final ItemInfo itemInfo;
    public final int kind;

    public AppInfoClickListener(AppContextHolder launcher, ItemInfo itemInfo, int kind) {
        this.launcher = launcher;
        this.itemInfo = itemInfo;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        launcher.close();
        ViewGroup dragLayer = launcher.workspace.launcher.findViewById(R.id.drag_layer);
        // Inflating with the drag layer as parent but not attaching gives the sheet the drag
        // layer's FrameLayout params, whose gravity is set before addView.
        AppInfoBottomSheet sheet = (AppInfoBottomSheet) launcher.workspace.launcher.getLayoutInflater()
                .inflate(R.layout.app_info_bottom_sheet, dragLayer, false);
        ((android.widget.FrameLayout.LayoutParams) sheet.getLayoutParams()).gravity = android.view.Gravity.BOTTOM;
        dragLayer.addView(sheet);
        sheet.populateAndShow(itemInfo);
    }
}

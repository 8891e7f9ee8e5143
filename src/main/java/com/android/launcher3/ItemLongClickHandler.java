package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A long press on an item's icon opens the system's details screen of the item's app.
 */
public final class ItemLongClickHandler {
    public static final int INIT = 0;
    public static final View.OnLongClickListener INSTANCE = ItemLongClickHandler::onLongClick;

    private ItemLongClickHandler() {
    }

    private static boolean onLongClick(View view) {
        Object tag = view.getTag();
        ComponentName component = tag instanceof AppInfo ? ((AppInfo) tag).componentName
                : tag instanceof ItemInfo ? ((ItemInfo) tag).getTargetComponent() : null;
        if (component == null) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", component.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

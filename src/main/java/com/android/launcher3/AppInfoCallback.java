package com.android.launcher3;

import android.content.Intent;
import android.net.Uri;

import projekt.launcher.views.AppInfoBottomSheet;

/**
 * Opens the store's page of the sheet's app and closes the sheet.
 */
public final class AppInfoCallback implements Runnable {
    public final AppInfoBottomSheet sheet;
    public final String packageName;

    public AppInfoCallback(AppInfoBottomSheet sheet, String packageName) {
        this.sheet = sheet;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        sheet.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        sheet.dismiss(true);
    }
}

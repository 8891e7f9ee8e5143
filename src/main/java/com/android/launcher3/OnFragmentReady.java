package com.android.launcher3;

import android.content.Intent;
import android.net.Uri;

import projekt.launcher.views.AppInfoBottomSheet;

/**
 * Runs once what it waits for is ready; kind 1 opens the system's details screen of the sheet's
 * app and closes the sheet.
 */
public final class OnFragmentReady implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public OnFragmentReady(AppInfoBottomSheet sheet, ItemInfo info) {
        this.kind = 1;
        this.target = sheet;
        this.argument = info;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                AppInfoBottomSheet sheet = (AppInfoBottomSheet) target;
                ItemInfo info = (ItemInfo) argument;
                sheet.getContext().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", info.getTargetComponent().getPackageName(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                sheet.dismiss(true);
                break;
            }
        }
    }
}

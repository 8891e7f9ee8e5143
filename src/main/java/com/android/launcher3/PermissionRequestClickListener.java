/*
 * Dialog click handler that either continues or cancels a pending permission request, decided
 * solely by the variant given at construction; which button was pressed is ignored.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final PermissionToken permissionToken;

    public PermissionRequestClickListener(PermissionToken token, int variant) {
        this.variant = variant;
        this.permissionToken = token;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Even variants continue the permission request, all others cancel it
        switch (variant) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
                permissionToken.continuePermissionRequest();
                return;
            // Only 0 through 10 continue: even values outside that range, such as 12 or -2, also
            // cancel.
            default:
                permissionToken.cancelPermissionRequest();
                return;
        }
    }
}

package com.android.launcher3;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;

/**
 * Applies the dock's storage-backed switch value once the storage permission is granted; a
 * denial leaves it unchanged, and a permanent one offers the app's page in the system settings.
 */
public final class DockStoragePermissionListener implements PermissionListener {
    public final Object enabledValue;
    public final InterfaceDockFragment dockFragment;

    public DockStoragePermissionListener(Object enabledValue, InterfaceDockFragment dockFragment) {
        this.enabledValue = enabledValue;
        this.dockFragment = dockFragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        dockFragment.storagePreference().setChecked((Boolean) enabledValue);
    }

    /** Only a permanent denial, where the system will not ask again, offers to open settings. */
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            storageRequired(dockFragment.requireContext())
                    .setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(dockFragment))
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        storageRequired(dockFragment.requireContext())
                .setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(token, 0))
                .setNegativeButton(android.R.string.cancel, new PermissionRequestClickListener(token, 1))
                .show();
    }

    /** The dialog that tells why the storage permission is needed; the dock and recents add their buttons. */
    public static AlertDialog.Builder storageRequired(Context context) {
        return new AlertDialogBuilder(context)
                .setTitle(R.string.permission_storage_required)
                .setMessage(R.string.permission_storage_blur_rationale);
    }
}

package com.android.launcher3;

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
            new AlertDialogBuilder(dockFragment.requireContext())
                    .setTitle(R.string.permission_storage_required)
                    .setMessage(R.string.permission_storage_blur_rationale)
                    .setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(dockFragment))
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        new AlertDialogBuilder(dockFragment.requireContext())
                .setTitle(R.string.permission_storage_required)
                .setMessage(R.string.permission_storage_blur_rationale)
                .setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(token, 0))
                .setNegativeButton(android.R.string.cancel, new PermissionRequestClickListener(token, 1))
                .show();
    }
}

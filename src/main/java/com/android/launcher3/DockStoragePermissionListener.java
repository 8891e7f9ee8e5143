package com.android.launcher3;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;

/**
 * Applies the dock's storage-backed switch value once the storage permission is granted; a
 * denial leaves it unchanged.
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

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        token.continuePermissionRequest();
    }
}

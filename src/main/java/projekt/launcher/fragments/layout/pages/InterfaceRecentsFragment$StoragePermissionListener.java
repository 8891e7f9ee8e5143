package projekt.launcher.fragments.layout.pages;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Applies the recents' storage-backed switch value once the storage permission is granted; a
 * denial leaves it unchanged.
 */
public final class InterfaceRecentsFragment$StoragePermissionListener implements PermissionListener {
    public final InterfaceRecentsFragment fragment;
    public final Object enabledValue;

    public InterfaceRecentsFragment$StoragePermissionListener(InterfaceRecentsFragment fragment, Object enabledValue) {
        this.fragment = fragment;
        this.enabledValue = enabledValue;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.storagePreference().setChecked((Boolean) enabledValue);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        token.continuePermissionRequest();
    }
}

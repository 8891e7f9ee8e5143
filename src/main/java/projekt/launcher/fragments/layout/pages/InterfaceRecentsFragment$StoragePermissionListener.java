package projekt.launcher.fragments.layout.pages;

import com.android.launcher3.DockStoragePermissionListener;
import com.android.launcher3.OpenSettingsClickListener;
import com.android.launcher3.PermissionRequestClickListener;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;

/**
 * Applies the recents' storage-backed switch value once the storage permission is granted; a
 * denial leaves it unchanged, and a permanent one offers the app's page in the system settings.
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

    /** Only a permanent denial, where the system will not ask again, offers to open settings. */
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            DockStoragePermissionListener.storageRequired(fragment.requireContext())
                    .setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(new InterfaceRecentsFragment.SettingsOpener(fragment)))
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        DockStoragePermissionListener.storageRequired(fragment.requireContext())
                .setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(token, 2))
                .setNegativeButton(android.R.string.cancel, new PermissionRequestClickListener(token, 3))
                .show();
    }
}

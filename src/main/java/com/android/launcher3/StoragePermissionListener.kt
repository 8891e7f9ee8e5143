/*
 * Handles the outcome of a storage permission request made for a drawer preference switch. On
 * grant, the fragment's permission helper adds or removes the fragment's permission key, depending
 * on the requested Boolean value, and the switch is then set to match. On permanent denial, a
 * dialog offers an OK button handled by OpenSettingsClickListener. When a rationale is due, a
 * dialog passes the Dexter token to PermissionRequestClickListener from both of its buttons.
 */
package com.android.launcher3

import androidx.preference.TwoStatePreference
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import projekt.launcher.R
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment

class StoragePermissionListener(
    @JvmField
    val enabledValue: Any?,
    @JvmField
    val drawerFragment: InterfaceDrawerFragment
) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        if (enabledValue as Boolean) {
            drawerFragment.permissionHelper().requestPermission(
                drawerFragment.permissionKey()
            )
        } else {
            drawerFragment.permissionHelper().removePermission(
                drawerFragment.permissionKey()
            )
        }
        // The switch is changed only on grant, so a denial leaves its checked state as it was.
        val preference: TwoStatePreference = drawerFragment.storagePreference()
        preference.isChecked = (enabledValue as Boolean)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // Only a permanent denial shows a dialog; an ordinary denial returns without any UI.
        if (response.isPermanentlyDenied) AlertDialogBuilder(drawerFragment.requireContext()).apply {
            setTitle(R.string.permission_storage_required)
            setMessage(R.string.permission_storage_blur_rationale)
            setPositiveButton(
                android.R.string.ok, OpenSettingsClickListener(
                    drawerFragment
                )
            )
        }.show()
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest, token: PermissionToken
    ) {
        AlertDialogBuilder(drawerFragment.requireContext()).apply {
            setTitle(R.string.permission_storage_required)
            setMessage(R.string.permission_storage_blur_rationale)
            // OK and Cancel share the same token and differ only in the integer code given to
            // PermissionRequestClickListener.
            setPositiveButton(
                android.R.string.ok, PermissionRequestClickListener(
                    token, 4
                )
            )
            setNegativeButton(
                android.R.string.cancel, PermissionRequestClickListener(
                    token, 5
                )
            )
        }.show()
    }
}

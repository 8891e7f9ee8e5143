package com.android.launcher3

import android.content.Context
import android.content.DialogInterface
import projekt.launcher.activities.backupreset.BackupResetActivity

/**
 * Stores the home app picked in the import dialog as the source that the launcher's database
 * imports its layout from when it is made anew.
 */
class HomePackageClickListener(private val packages: List<*>, private val activity: BackupResetActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.getSharedPreferences("projekt.launcher.device.prefs", Context.MODE_PRIVATE).edit()
            .putString("data_import_src_pkg", packages[which] as String).commit()
    }
}

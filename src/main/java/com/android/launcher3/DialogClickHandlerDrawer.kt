package com.android.launcher3

import android.content.DialogInterface
import android.widget.EditText
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment
import projekt.launcher.providers.DrawerFolderInfo

/**
 * The new drawer folder dialog's OK (kind 3 of DialogClickHandler), until DialogClickHandler.java
 * is built; then it replaces this file.
 */
class DialogClickHandler(drawerFolderFragment: DrawerFolderFragment, editText: EditText) : DialogInterface.OnClickListener {
    @JvmField val kind = 3
    @JvmField val target: Any = drawerFolderFragment
    @JvmField val argument: Any = editText

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val drawerFolderFragment = target as DrawerFolderFragment
        val drawerFolderInfo = DrawerFolderInfo()
        drawerFolderInfo.setTitle((argument as EditText).text.toString())
        // The folder joins the in-memory list before it is saved, and the adapter is notified
        // before the reload.
        drawerFolderFragment.folders.add(drawerFolderInfo)
        drawerFolderFragment.saveFolder(drawerFolderInfo)
        drawerFolderFragment.folderAdapter.notifyDataSetChanged()
        drawerFolderFragment.reloadFolders()
        dialogInterface.dismiss()
    }
}

package com.android.launcher3

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import projekt.launcher.R
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment
import projekt.launcher.providers.DrawerFolderInfo
import projekt.launcher.views.AppInfoBottomSheet

/**
 * The kinds of ClickActionHandler built so far, until ClickActionHandler.java is built; then it
 * replaces this file: the app-info sheet's (4) and the drawer folder rows' (1).
 */
class ClickActionHandler private constructor(
    @JvmField val kind: Int, @JvmField val target: Any, @JvmField val arg: Any, @JvmField val payload: Any?
) : View.OnClickListener {

    constructor(packageManager: PackageManager, packageName: String, appInfoBottomSheet: AppInfoBottomSheet) :
        this(4, packageManager, packageName, appInfoBottomSheet)

    constructor(folderAdapter: DrawerFolderFragment.FolderAdapter, checkBox: CheckBox, drawerFolderInfo: DrawerFolderInfo?) :
        this(1, folderAdapter, checkBox, drawerFolderInfo)

    override fun onClick(view: View) {
        if (kind == 1) {
            val checkBox = arg as CheckBox
            // An enabled, visible checkbox turns the click into a toggle only.
            if (checkBox.isEnabled && checkBox.visibility == View.VISIBLE) {
                checkBox.isChecked = !checkBox.isChecked
                return
            }
            val fragment = (target as DrawerFolderFragment.FolderAdapter).fragment
            val selected = ArrayList<ComponentName>()
            val folder = payload as DrawerFolderInfo?
            if (folder != null) {
                for (item in folder.contents) {
                    item.targetComponent?.let { selected.add(it) }
                }
                fragment.editedFolder = folder
            }
            val bundle = Bundle()
            bundle.putParcelableArray("selected_items", selected.toTypedArray())
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_drawerFolderFragment_to_drawerFolderSelectFragment, bundle)
            return
        }
        val packageManager = target as PackageManager
        val packageName = arg as String
        val appInfoBottomSheet = payload as AppInfoBottomSheet
        try {
            // A package with no launchable entry gives null here, and the click then does nothing.
            val component = packageManager.getLaunchIntentForPackage(packageName)?.component ?: return
            appInfoBottomSheet.loader.loadAppInfo(component, SwitchRunnable(appInfoBottomSheet, packageName))
        } catch (e: ActivityNotFoundException) {
        }
    }
}

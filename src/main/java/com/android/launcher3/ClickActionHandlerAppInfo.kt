package com.android.launcher3

import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.view.View
import projekt.launcher.views.AppInfoBottomSheet

/**
 * The app-info sheet's kind (4) of ClickActionHandler, until ClickActionHandler.java is built;
 * then it replaces this file.
 */
class ClickActionHandler(packageManager: PackageManager, packageName: String, appInfoBottomSheet: AppInfoBottomSheet) :
    View.OnClickListener {
    @JvmField val kind = 4
    @JvmField val target: Any = packageManager
    @JvmField val arg: Any = packageName
    @JvmField val payload: Any = appInfoBottomSheet

    override fun onClick(view: View) {
        val packageManager = target as PackageManager
        val packageName = arg as String
        val appInfoBottomSheet = payload as AppInfoBottomSheet
        try {
            // A package with no launchable entry gives null here, and the click then does nothing.
            val component = packageManager.getLaunchIntentForPackage(packageName)?.component ?: return
            appInfoBottomSheet.loader.loadAppInfo(component, AppInfoCallback(appInfoBottomSheet, packageName))
        } catch (e: ActivityNotFoundException) {
        }
    }
}

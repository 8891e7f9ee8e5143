package com.android.launcher3

import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.net.Uri
import android.view.View
import projekt.launcher.views.AppInfoBottomSheet

/**
 * The kinds of MergedClickListener that the app chooser and the app-info sheet build, until
 * MergedClickListener.kt is built; then it replaces this file.
 */
class MergedClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> run {
                val fragment = target as BaseAppChooserFragment
                val source = argument as AppSource
                fragment.onAppsLoaded(source.apps().filterIsInstance<LauncherActivityInfo>())
            }

            9 -> run {
                val sheet = target as AppInfoBottomSheet
                val packageName = argument as String?
                val intent = Intent(Intent.ACTION_DELETE)
                intent.data = Uri.parse("package:$packageName")
                sheet.context.startActivity(intent)
                // The activity is started from the sheet's context before the sheet is dismissed.
                sheet.dismiss(true)
            }

            10 -> run {
                val sheet = target as AppInfoBottomSheet
                val info = argument as ItemInfo
                // targetComponent must be non-null here, or !! throws NullPointerException.
                sheet.loader.loadAppInfo(info.targetComponent!!, OnFragmentReady(sheet, info))
            }
        }
    }

    constructor(appChooserFragment: BaseAppChooserFragment, appSource: AppSource)
            : this(7, appChooserFragment, appSource)

    constructor(sheet: AppInfoBottomSheet, packageName: String?) : this(9, sheet, packageName)

    constructor(sheet: AppInfoBottomSheet, item: ItemInfo) : this(10, sheet, item)
}

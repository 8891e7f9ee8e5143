package com.android.launcher3

import android.content.pm.LauncherActivityInfo
import android.view.View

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
        }
    }

    constructor(appChooserFragment: BaseAppChooserFragment, appSource: AppSource)
            : this(7, appChooserFragment, appSource)
}

package com.android.launcher3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Copies the package (or component) name that the clicked text shows. */
object PackageNameClickListener : View.OnClickListener {
    override fun onClick(v: View) = copy(v, (v as TextView).text)
}

/** Copies the version that the clicked row's summary shows. */
object VersionClickListener : View.OnClickListener {
    override fun onClick(v: View) = copy(v, v.findViewById<TextView>(android.R.id.summary).text)
}

private fun copy(v: View, text: CharSequence) {
    v.context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, text))
}

/** Whether the app that the intent starts is a system app, updated or not. */
fun Context.isSystemApp(intent: Intent?): Boolean {
    if (intent == null) return false
    val pm = packageManager
    val packageName = intent.component?.packageName
        ?: pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
        ?: return false
    return try {
        val flags = pm.getApplicationInfo(packageName, 0).flags
        flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Shows the item's icon ([icon] when given, else its activity's) and hides the loading view.
 */
fun bindAppIcon(loading: View, icon: Drawable?, context: Context, view: ImageView, info: ItemInfo) {
    val pm = context.packageManager
    view.setImageDrawable(icon ?: try {
        pm.getActivityIcon(info.targetComponent!!)
    } catch (e: PackageManager.NameNotFoundException) {
        pm.defaultActivityIcon
    })
    loading.visibility = View.GONE
    view.visibility = View.VISIBLE
}

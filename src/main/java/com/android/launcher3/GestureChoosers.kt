package com.android.launcher3

import android.content.pm.LauncherApps
import android.os.Process
import androidx.preference.ListPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.fragments.behaviour.GesturesFragment

/**
 * Lists the apps to start for a gesture. The chosen package is stored beside the gesture's
 * action key ("pref_double_tap_action" -> "pref_double_tap_package").
 */
suspend fun GesturesFragment.launchCustomApp(preference: ListPreference) {
    val apps = withContext(Dispatchers.Default) {
        requireContext().getSystemService(LauncherApps::class.java)!!
            .getActivityList(null, Process.myUserHandle())
    }
    val packageKey = preference.key.replace("_action", "_package")
    val adapter = AppListAdapter(requireContext(), apps, packageKey, false)
    AlertDialogBuilder(requireContext())
        .setAdapter(adapter, SettingsClickListener(adapter, preference, packageKey))
        .show()
}

/** Lists the apps that create shortcuts, to pick the shortcut a gesture starts. */
suspend fun GesturesFragment.launchCustomShortcut(preference: ListPreference) =
    ShortcutCreatorChooserCoroutine(this, preference)()

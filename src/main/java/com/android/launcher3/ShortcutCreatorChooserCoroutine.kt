/*
 * Builds an adapter of the activities that can create shortcuts, then shows a dialog listing them.
 * A click listener receives the same adapter, fragment and preference.
 */
package com.android.launcher3

import androidx.preference.ListPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.fragments.behaviour.GesturesFragment

class ShortcutCreatorChooserCoroutine(
    private val fragment: GesturesFragment,
    private val preference: ListPreference
) {

    suspend operator fun invoke() {
        // Building the adapter runs the package query and label sort, here on the main dispatcher.
        val shortcutCreatorDialogAdapter = withContext(Dispatchers.Main) {
            ShortcutCreatorDialogAdapter(
                fragment.requireContext()
            )
        }
        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setAdapter(
            shortcutCreatorDialogAdapter,
            SettingsClickListener(shortcutCreatorDialogAdapter, fragment, preference)
        )
        builder.show()
    }
}

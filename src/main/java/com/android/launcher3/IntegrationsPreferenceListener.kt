/*
 * Handles clicks and value changes for preferences on the integrations fragment, with kind
 * selecting the behavior. A click either opens an app details page or sends a configuration intent
 * to one package. A change either shows a dialog and rejects the new value, or copies a boolean
 * onto a list preference's enabled state and accepts it.
 */
package com.android.launcher3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.preference.ListPreference
import androidx.preference.Preference
import projekt.launcher.R
import projekt.launcher.fragments.advanced.IntegrationsFragment

class IntegrationsPreferenceListener(
    val fragment: IntegrationsFragment,
    val kind: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            2 -> fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ninja.sesame.app.edge")
                )
            )
            else -> {
                // If the package is missing or has no matching activity, the exception is
                // swallowed and the click does nothing.
                try {
                    fragment.startActivity(
                        Intent("ninja.sesame.app.action.CONFIG_INTEGRATION")
                            .setPackage("ninja.sesame.app.edge")
                    )
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }
        // Returning false reports the click as unhandled here, so default preference click
        // handling can still run.
        return false
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            0 -> {
                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.google_companion_dialog_title)
                builder.setMessage(R.string.google_companion_dialog_message)
                builder.setPositiveButton(
                    R.string.google_companion_dialog_button, OpenSettingsClickListener(fragment)
                )
                builder.show()
                // Returning false keeps the stored value unchanged. The dialog's positive button
                // hands off to OpenSettingsClickListener.
                return false
            }
            else -> {
                val preferenceValue: ListPreference = fragment.listPreferenceLazy.value
                // newValue must be a Boolean. The list preference is enabled exactly when the new
                // value is true, and this happens before the value is saved.
                preferenceValue.isEnabled = newValue as Boolean
                return true
            }
        }
    }
}

/*
 * Handles changes and clicks on the interface settings screen, branching on kind. Change events
 * cover biometric enrollment, the biometric lock switch, bar mode and wallpaper scrolling. Clicks
 * open sub-screens or run a biometric action. Kinds 0 and 1 return false from onPreferenceChange,
 * so the stored value is not updated there; the work goes to a settings activity, a dialog or a
 * fragment action. Kind 7 and the else branch accept the new value.
 */
package com.android.launcher3

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import projekt.launcher.R
import projekt.launcher.fragments.layout.InterfaceFragment

// One listener type for several preferences of the interface screen; kind selects the preference handled.
class InterfacePreferenceHandler(
    val fragment: InterfaceFragment,
    val kind: Int
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Picks biometric enrollment if available, else fingerprint enrollment, else
                // security settings, and adds NEW_TASK to the intent.
                fragment.requireContext().startActivity(when {
                    LauncherUtils.isBiometricEnrollAvailable -> Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                    LauncherUtils.isFingerprintAvailable -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                    else -> Intent(Settings.ACTION_SECURITY_SETTINGS)
                }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                Toast.makeText(fragment.requireContext(), R.string.biometric_none_enroll, Toast.LENGTH_SHORT).show()
                // Rejects the change, so the preference keeps its stored value.
                false
            }
            1 -> {
                if (!BiometricHelper.isAvailable(fragment.requireContext())) {
                    fragment.promptBiometricSetup()
                    return false
                }
                // Throws ClassCastException if the preference supplies anything but a Boolean.
                val isEnabled = newValue as Boolean
                if (isEnabled) {
                    AlertDialogBuilder(fragment.requireContext())
                        .setCancelable(false)
                        .setTitle(R.string.pref_biometrics)
                        .setMessage(R.string.pref_biometrics_enable_warning)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, OpenSettingsClickListener(fragment))
                        .show()
                } else {
                    fragment.performAction(InterfaceActionCallback(fragment, 0))
                }
                // Both paths return false, so this change event never flips the switch itself.
                false
            }
            7 -> {
                // newValue may be null; it is passed on unchanged, while a non-String value throws
                // ClassCastException.
                LauncherUtils.onBarsModeChanged(fragment.requireContext(), newValue as String?)
                true
            }
            else -> {
                LauncherUtils.toggleWallpaperScrolling(fragment.requireContext())
                // The switch takes the flipped value, which it stores again.
                true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (kind) {
            2 -> {
                // Each navigation branch returns false, reporting the click as not handled.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_interfaceFragment_to_interfaceDesktopFragment)
                false
            }
            3 -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_interfaceFragment_to_interfaceDrawerFragment)
                false
            }
            4 -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_interfaceFragment_to_interfaceDockFragment)
                false
            }
            5 -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_interfaceFragment_to_interfaceRecentsFragment)
                false
            }
            6 -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_interfaceFragment_to_hiddenAppsFragment)
                false
            }
            else -> {
                // Without biometrics available the click does nothing beyond returning false.
                if (BiometricHelper.isAvailable(fragment.requireContext())) {
                    fragment.performAction(InterfaceActionCallback(fragment, 1))
                }
                false
            }
        }
    }
}

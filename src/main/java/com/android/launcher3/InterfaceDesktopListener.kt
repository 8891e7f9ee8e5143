/*
 * Handles two events from desktop settings. A change to a percentage preference stores a wallpaper
 * dimmer strength and refreshes the running launcher. A click opens the overview customization
 * screen through the fragment's navigation controller.
 */
package com.android.launcher3

import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment

class InterfaceDesktopListener(
    private val fragment: InterfaceDesktopFragment,
    variant: Int,
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val launcherPrefs = App.prefs
        // The new value is a percentage; the stored strength is its complement as a fraction.
        val f = (100 - (newValue as Int)) / 100.0f
        val editor = launcherPrefs.prefs.edit()
        // For example, 30 gives (100 - 30) / 100.0f = 0.7f, and 100 gives 0.
        editor.putFloat("wallpaper_dimmer_strength", f)
        editor.commit()
        val launcher = IconPackHost.getInstance().launcher
        // If no launcher is held, the value is only stored.
        launcher?.refreshWallpaperDimmer()
        return true
    }

    override fun onPreferenceClick(it: Preference): Boolean {
        val controller = NavHostFragment.findNavController(this.fragment)
        controller.navigate(R.id.action_interfaceDesktopFragment_to_overviewCustomizationFragment, null)
        return false
    }
}

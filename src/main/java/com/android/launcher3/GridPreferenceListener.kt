/*
 * Keeps a grid settings screen's previews in step with its preferences: each change redraws the
 * hotseat, desktop or drawer preview chosen by branch, pairing the new value with a dimension read
 * from App.prefs.
 */
package com.android.launcher3

import androidx.preference.Preference
import projekt.launcher.App
import projekt.launcher.fragments.layout.GridFragment

// branch 0 updates the hotseat preview, 1 the desktop grid preview, any other value the drawer grid preview
class GridPreferenceListener(val fragment: GridFragment, val branch: Int) :
    Preference.OnPreferenceChangeListener {

    /**
     * Returning true in every branch lets androidx store the value; a newValue that is not an Int
     * throws ClassCastException at the cast.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (branch) {
            0 -> {
                // The first argument stays fixed at 1; the new value goes second.
                fragment.hotseatPreview.update(1, newValue as Int)
                return true
            }
            1 -> {
                // Any other key redraws nothing but is still accepted.
                when (preference.key) {
                    "pref_desktop_columns" -> {
                        val prefs = App.prefs
                        // Stored rows, looked up with the profile's column count, go first; the
                        // new value goes second.
                        fragment.desktopPreview.update(
                            prefs.getDesktopRows(prefs.invariantDeviceProfile.numColumns),
                            newValue as Int
                        )
                    }
                    "pref_desktop_rows" -> {
                        fragment.desktopPreview.update(
                            newValue as Int,
                            App.prefs.defaultDesktopColumns
                        )
                    }
                }
                return true
            }
            else -> {
                when (preference.key) {
                    "pref_drawer_columns" -> {
                        val prefs = App.prefs
                        fragment.drawerPreview.update(
                            prefs.getDrawerColumns(prefs.invariantDeviceProfile.numColumns),
                            newValue as Int
                        )
                    }
                    "pref_drawer_rows" -> {
                        fragment.drawerPreview.update(
                            newValue as Int,
                            App.prefs.defaultDrawerColumns
                        )
                    }
                }
                return true
            }
        }
    }
}

/*
 * Keeps a preference category in step with several boolean toggles: when the toggle it listens to
 * changes, the listener adds the matching color preferences, taken from the ColorFragment, to the
 * category on true and removes them on false. One class serves all these toggles, and the integer
 * kind fixed at construction picks which preferences move, so each toggle needs its own instance.
 * The fragment only supplies the preference objects through its accessor methods, and the shared
 * group is the only container changed.
 */
package com.android.launcher3

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import projekt.launcher.fragments.theming.ColorFragment

/**
 * Shows or hides the color pickers belonging to a toggle; [kind] selects which toggle this listener serves.
 */
class ColorToggleListener(
    val group: PreferenceCategory,
    val fragment: ColorFragment,
    kind: Int
) : Preference.OnPreferenceChangeListener {
    /**
     * Fixed at construction; the values 0 to 6 each pick one branch, and any other value, negative
     * ones included, falls through to the smartspace branch.
     */
    val kind = kind

    /**
     * Runs before the new value is stored. The cast of newValue to Boolean throws if the value is
     * null or of another type, so this listener fits only two-state preferences. Every branch
     * returns true, which lets the preference keep the new value.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (kind) {
            0 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    category.addPreference(colorFragment.notificationBadgePreference())
                } else {
                    category.removePreference(colorFragment.notificationBadgePreference())
                }
                return true
            }
            1 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    // For kind 1, true adds two preferences at once and false removes the same
                    // pair, so both are shown or hidden together.
                    category.addPreference(colorFragment.googleSearchWidgetPreference())
                    category.addPreference(colorFragment.googleSearchWidgetExtraPreference())
                } else {
                    category.removePreference(colorFragment.googleSearchWidgetPreference())
                    category.removePreference(colorFragment.googleSearchWidgetExtraPreference())
                }
                return true
            }
            2 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    // Kind 2 follows the same pairing rule with the secondary and tertiary search
                    // widget preferences.
                    category.addPreference(colorFragment.googleSearchWidgetSecondaryPreference())
                    category.addPreference(colorFragment.googleSearchWidgetTertiaryPreference())
                } else {
                    category.removePreference(colorFragment.googleSearchWidgetSecondaryPreference())
                    category.removePreference(colorFragment.googleSearchWidgetTertiaryPreference())
                }
                return true
            }
            3 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    // Kinds 3 to 6 each move a single preference; for example, kind 3 with true
                    // adds the dock background preference to group, and with false takes it out.
                    category.addPreference(colorFragment.dockBackgroundPreference())
                } else {
                    category.removePreference(colorFragment.dockBackgroundPreference())
                }
                return true
            }
            4 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    category.addPreference(colorFragment.dockBackgroundSecondaryPreference())
                } else {
                    category.removePreference(colorFragment.dockBackgroundSecondaryPreference())
                }
                return true
            }
            5 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    category.addPreference(colorFragment.folderBackgroundPreference())
                } else {
                    category.removePreference(colorFragment.folderBackgroundPreference())
                }
                return true
            }
            6 -> {
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    category.addPreference(colorFragment.appDrawerBackgroundPreference())
                } else {
                    category.removePreference(colorFragment.appDrawerBackgroundPreference())
                }
                return true
            }
            else -> {
                // Reached for any kind not listed above; for example, kind 9 shows or hides the
                // smartspace preference.
                val category: PreferenceGroup = group
                val colorFragment = fragment
                if (newValue as Boolean) {
                    category.addPreference(colorFragment.smartspacePreference())
                } else {
                    category.removePreference(colorFragment.smartspacePreference())
                }
                return true
            }
        }
    }
}

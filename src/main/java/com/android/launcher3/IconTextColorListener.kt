/*
 * Keeps a color picker in or out of a preference category so that it appears only while a watched
 * boolean preference is true. The category and picker are fixed at construction, and each change
 * adds or removes the picker; the variant number only picks a branch of the when.
 */
package com.android.launcher3

import androidx.preference.Preference
import androidx.preference.PreferenceCategory

import projekt.launcher.preferences.ColorPickerPreference

class IconTextColorListener(
    private val category: PreferenceCategory,
    private val colorPicker: ColorPickerPreference,
    private val variant: Int,
) : Preference.OnPreferenceChangeListener {

    /**
     * Every variant runs the same steps. On true, colorPicker is added to the category
     * and then enabled; on false, it is removed from it.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (variant) {
            0 -> {
                // newValue must be a Boolean; null or any other type fails at this cast.
                if (newValue as Boolean) {
                    this.category.addPreference(this.colorPicker)
                    // The picker is enabled after it is added, so one that was disabled while out
                    // of the category is usable again.
                    this.colorPicker.setEnabled(true)
                } else {
                    // The picker is only removed; its enabled state is left unchanged.
                    this.category.removePreference(this.colorPicker)
                }
            }
            1 -> {
                if (newValue as Boolean) {
                    this.category.addPreference(this.colorPicker)
                    this.colorPicker.setEnabled(true)
                } else {
                    this.category.removePreference(this.colorPicker)
                }
            }
            2 -> {
                if (newValue as Boolean) {
                    this.category.addPreference(this.colorPicker)
                    this.colorPicker.setEnabled(true)
                } else {
                    this.category.removePreference(this.colorPicker)
                }
            }
            else -> {
                if (newValue as Boolean) {
                    this.category.addPreference(this.colorPicker)
                    this.colorPicker.setEnabled(true)
                } else {
                    this.category.removePreference(this.colorPicker)
                }
            }
        }
        return true
    }
}

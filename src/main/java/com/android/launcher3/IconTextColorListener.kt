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
     * Every variant runs the same steps. On true, colorPicker goes to JOTHYXGB5fvSryJANoyT9zMAb
     * and then gets ahBU9vqoa6W433(true); on false, it goes to YG0ET2GmNJvN.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (variant) {
            0 -> {
                // newValue must be a non-null Boolean; any other value throws ClassCastException.
                if (newValue as Boolean) {
                    this.category.JOTHYXGB5fvSryJANoyT9zMAb(this.colorPicker)
                    this.colorPicker.ahBU9vqoa6W433(true)
                } else {
                    this.category.YG0ET2GmNJvN(this.colorPicker)
                }
            }
            1 -> {
                if (newValue as Boolean) {
                    this.category.JOTHYXGB5fvSryJANoyT9zMAb(this.colorPicker)
                    this.colorPicker.ahBU9vqoa6W433(true)
                } else {
                    this.category.YG0ET2GmNJvN(this.colorPicker)
                }
            }
            2 -> {
                if (newValue as Boolean) {
                    this.category.JOTHYXGB5fvSryJANoyT9zMAb(this.colorPicker)
                    this.colorPicker.ahBU9vqoa6W433(true)
                } else {
                    this.category.YG0ET2GmNJvN(this.colorPicker)
                }
            }
            else -> {
                if (newValue as Boolean) {
                    this.category.JOTHYXGB5fvSryJANoyT9zMAb(this.colorPicker)
                    this.colorPicker.ahBU9vqoa6W433(true)
                } else {
                    this.category.YG0ET2GmNJvN(this.colorPicker)
                }
            }
        }
        // Returning true lets the preference store the new value.
        return true
    }
}

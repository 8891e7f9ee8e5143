/*
 * Shows, hides or enables groups of theming preferences when one switch changes, and opens an
 * icon-shape picker dialog on click. Each constructor stores four collaborators in the untyped
 * fields host, first, second and third, and records a branch number. onPreferenceChange switches
 * on that number and casts the fields back to the types that constructor received, so each branch
 * number must stay paired with its field types. onPreferenceClick reads the fields in the layout
 * of the array-taking constructor, and both callbacks return true so the change or click is
 * accepted.
 */
package com.android.launcher3

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import projekt.launcher.fragments.theming.ColorFragment
import projekt.launcher.fragments.theming.IconographyFragment
import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

/**
 * Shared preference listener for the theming screens; the constructor used decides which
 * preferences it holds and how it reacts to a change.
 */
class PreferenceChangeHandler : OnPreferenceChangeListener, OnPreferenceClickListener {
    // Picks the behaviour of onPreferenceChange, set by the constructor used
    @JvmField val branch: Int
    /**
     * Typed as Any so one class can hold differing argument sets; every use casts back to the type
     * its constructor received.
     */
    @JvmField val host: Any
    @JvmField val first: Any
    @JvmField val second: Any
    @JvmField val third: Any


    /**
     * Branch 0 holds a category plus the glow preferences that are added to it or removed from it
     * as a group.
     */
    constructor(
        host: PreferenceCategory,
        first: SeekBarPreference,
        second: ColorFragment,
        third: SeekBarPreference
    ) {
        branch = 0
        this.host = host
        this.first = first
        this.second = second
        this.third = third
    }


    /**
     * Parameters arrive as third before second, but fields are assigned by name, so positional
     * call order differs from field order.
     */
    constructor(
        host: IconographyFragment,
        first: ListPreference,
        third: ColorPickerPreference,
        second: Preference
    ) {
        branch = 2
        this.host = host
        this.first = first
        this.third = third
        this.second = second
    }


    /**
     * Branch 1 holds the parallel shape value and shape name arrays and the override preference
     * used by the click dialog.
     */
    constructor(
        host: IconographyFragment,
        first: Array<String>,
        third: Preference,
        second: Array<String>
    ) {
        branch = 1
        this.host = host
        this.first = first
        this.third = third
        this.second = second
    }


    /**
     * Branch 3 holds the dock preferences whose enabled state follows a dock switch.
     */
    constructor(
        host: ColorPickerPreference,
        first: SeekBarPreference,
        third: SwitchPreference,
        second: SwitchPreference
    ) {
        branch = 3
        this.host = host
        this.first = first
        this.third = third
        this.second = second
    }


    override fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
        when (branch) {
            0 -> {
                val appDrawerBackground = host as PreferenceCategory
                val glowOpacity = first as SeekBarPreference
                val fragment = second as ColorFragment
                val glowOverflow = third as SeekBarPreference
                // The new value must be a Boolean, otherwise the cast throws; true adds the four
                // glow preferences to the category and false removes them, hiding them rather than
                // disabling them.
                if (o as Boolean) {
                    appDrawerBackground.addPreference(glowOpacity)
                    // The color and radius preferences are fetched from the fragment on each
                    // change instead of being stored, so both add and remove act on what the
                    // fragment returns at that moment.
                    appDrawerBackground.addPreference(fragment.glowColorPreference())
                    appDrawerBackground.addPreference(fragment.glowRadiusPreference())
                    appDrawerBackground.addPreference(glowOverflow)
                } else {
                    appDrawerBackground.removePreference(glowOpacity)
                    appDrawerBackground.removePreference(fragment.glowColorPreference())
                    appDrawerBackground.removePreference(fragment.glowRadiusPreference())
                    appDrawerBackground.removePreference(glowOverflow)
                }
                return true
            }
            2 -> {
                val fragment = host as IconographyFragment
                val iconShapeColorMode = first as ListPreference
                val iconShapeColorPickPref = third as ColorPickerPreference
                val iconShapeOverride = second as Preference

                val initialIconPack = fragment.initialIconPack
                // The fragment's initial icon pack is refreshed before any enabled state is
                // updated.
                initialIconPack.refresh()
                val valueAsBoolean = o as Boolean
                iconShapeColorMode.setEnabled(valueAsBoolean)
                // For example, switch on with mode "static" enables the picker; switch on with any
                // other mode, or switch off, disables it.
                iconShapeColorPickPref.setEnabled(valueAsBoolean && iconShapeColorMode.value == "static")

                // While this flag is set, the shape override keeps whatever enabled state it
                // already had.
                if (!Executors2.SKIP_ICON_SHAPE_PREFS) {
                    iconShapeOverride.setEnabled(valueAsBoolean)
                }
                return true
            }
            else -> {
                val dockIconTextColor = host as ColorPickerPreference
                val dockIconTextSize = first as SeekBarPreference
                val shadowPreference = third as SwitchPreference
                val iconTextColorToggle = second as SwitchPreference
                // Every dock preference follows the switch value.
                val isDockEnabled = o as Boolean
                dockIconTextColor.setEnabled(isDockEnabled)
                dockIconTextSize.setEnabled(isDockEnabled)
                shadowPreference.setEnabled(isDockEnabled)
                iconTextColorToggle.setEnabled(isDockEnabled)
                dockIconTextColor.setEnabled(isDockEnabled)
                return true
            }
        }
    }


    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = host as IconographyFragment
        // These unchecked casts rely on the fields having been set by the array-taking
        // constructor.
        val shapeValues = first as Array<String>
        val iconShapeOverride = third as Preference
        val shapeNames = second as Array<String>
        val context = fragment.requireContext()
        // The adapter supplies the dialog rows, and the listener gets the values, fragment,
        // override preference and names so a chosen row can be applied.
        val adapter = IconShapeAdapter(context)
        val builder = AlertDialogBuilder(context).apply {
            setAdapter(
                adapter,
                IconShapeClickListener(
                    shapeValues,
                    fragment,
                    iconShapeOverride,
                    shapeNames
                )
            )
        }
        builder.show()
        return true
    }
}

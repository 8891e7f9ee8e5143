/*
 * One preference-change listener serves three settings screens and picks its behaviour from a
 * variant number set by the constructor that built it. Each constructor stores its six arguments
 * in the same shared fields, so a field holds different objects per variant, and
 * onPreferenceChange casts them back according to variant. Variants 0 and 2 read the new value as
 * a Boolean, enable or disable related preferences, and return true. Variant 1 instead starts a
 * READ_CALENDAR permission check through Dexter, passes the work to CalendarPermissionListener,
 * and returns false.
 */
package com.android.launcher3

import android.Manifest
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.karumi.dexter.Dexter
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment
import projekt.launcher.fragments.layout.widgets.Smartspace
import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

class DockPreferenceListener : Preference.OnPreferenceChangeListener {

    val switchPreference: SwitchPreference
    val stylePreference: Preference
    val optionPreference: Preference
    /**
     * Typed Any because variant 1 stores a Smartspace fragment here, while variants 0 and 2 store
     * a Preference.
     */
    val targetPreference: Any
    val sizePreference: Preference
    /**
     * Holds an InterfaceDockFragment in variant 0, a CalendarPreference in variant 1 and a
     * SwitchPreference in variant 2, so each branch must cast it to match its own constructor.
     */
    val host: Any
    /**
     * Fixed at construction. Any value other than 0 or 1 falls into the else branch, which expects
     * the variant 2 field layout.
     */
    val variant: Int

    // Constructor used by InterfaceDockFragment (variant 0)
    constructor(dockShadow: SwitchPreference,
                twoRowDock: Preference,
                appDrawerIcon: Preference,
                dockStyle: Preference,
                fragment: InterfaceDockFragment,
                dockHeight: SeekBarPreference) {
        variant = 0
        this.switchPreference = dockShadow
        this.optionPreference = twoRowDock
        this.targetPreference = appDrawerIcon
        this.stylePreference = dockStyle
        this.host = fragment
        this.sizePreference = dockHeight
    }

    // Constructor used by IconDockFragment (variant 2)
    constructor(showLabel: SwitchPreference,
                dockIconSize: SeekBarPreference,
                dockIconTextColor: ColorPickerPreference,
                dockIconTextSize: SeekBarPreference,
                shadowPreference: SwitchPreference,
                iconTextColorToggle: SwitchPreference) {
        variant = 2
        this.switchPreference = showLabel
        this.sizePreference = dockIconSize
        this.optionPreference = dockIconTextColor
        this.targetPreference = dockIconTextSize
        this.stylePreference = shadowPreference
        this.host = iconTextColorToggle
    }

    // Constructor used by Smartspace (variant 1)
    constructor(smartspace: Smartspace,
                timeInSmartspace: SwitchPreference,
                dateInSmartspace: SwitchPreference,
                smartspaceCalendar: CalendarPreference,
                calendarPicker: Preference,
                showCalendarEvents: SwitchPreference) {
        variant = 1
        this.targetPreference = smartspace
        this.switchPreference = timeInSmartspace
        this.stylePreference = dateInSmartspace
        this.host = smartspaceCalendar
        this.optionPreference = calendarPicker
        this.sizePreference = showCalendarEvents
    }

    /**
     * In variants 0 and 2, newValue must be a non-null Boolean or the cast throws. Returning true
     * lets the changed preference keep its new value, and returning false rejects it.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (variant) {
            0 -> {
                val switchPreference = this.switchPreference
                val optionPreference = this.optionPreference
                val targetPreference = this.targetPreference as Preference
                val stylePreference = this.stylePreference
                val host = this.host as InterfaceDockFragment
                val sizePreference = this.sizePreference
                // Switching off disables all seven dock preferences, including the two that the
                // fragment exposes.
                if (!(newValue as Boolean)) {
                    switchPreference.setEnabled(false)
                    optionPreference.setEnabled(false)
                    targetPreference.setEnabled(false)
                    stylePreference.setEnabled(false)
                    host.getRestrictedDockPreference().setEnabled(false)
                    host.getDependentDockPreference().setEnabled(false)
                    sizePreference.setEnabled(false)
                } else {
                    switchPreference.setEnabled(true)
                    optionPreference.setEnabled(true)
                    targetPreference.setEnabled(true)
                    stylePreference.setEnabled(true)
                    // This one is re-enabled only when neither the fragment's dockRestricted flag
                    // nor LauncherUtils.isRestricted() is true. For example, false and true give
                    // false, so it stays disabled while the others come back on.
                    host.getRestrictedDockPreference().setEnabled(
                        !host.dockRestricted && !LauncherUtils.isRestricted())
                    host.getDependentDockPreference().setEnabled(true)
                    sizePreference.setEnabled(true)
                }
                return true
            }
            1 -> {
                val smartspace = targetPreference as Smartspace
                val timeInSmartspace = switchPreference
                val dateInSmartspace = stylePreference as SwitchPreference
                val smartspaceCalendar = host as CalendarPreference
                val calendarPicker = optionPreference
                val showCalendarEvents = sizePreference as SwitchPreference
                // The check runs asynchronously. The listener receives newValue together with
                // every Smartspace preference it may need once the user grants or denies access.
                Dexter.withContext(smartspace.requireContext())
                    .withPermission(Manifest.permission.READ_CALENDAR)
                    .withListener(CalendarPermissionListener(
                        timeInSmartspace,
                        newValue,
                        dateInSmartspace,
                        smartspace,
                        smartspaceCalendar,
                        calendarPicker,
                        showCalendarEvents))
                    .check()
                // Returning false leaves the preference's stored value unchanged at this point.
                // Any update after the permission result depends on CalendarPermissionListener.
                return false
            }
            else -> {
                val showLabel = this.switchPreference
                val dockIconSize = this.sizePreference
                val dockIconTextColor = this.optionPreference
                val dockIconTextSize = this.targetPreference as Preference
                val shadowPreference = this.stylePreference
                val iconTextColorToggle = this.host as Preference
                val booleanValue = newValue as Boolean
                // Label styling options only apply while the dock is on and labels are shown
                val labelOptionsEnabled = booleanValue && showLabel.isChecked
                showLabel.setEnabled(booleanValue)
                dockIconSize.setEnabled(booleanValue)
                dockIconTextColor.setEnabled(labelOptionsEnabled)
                dockIconTextSize.setEnabled(labelOptionsEnabled)
                shadowPreference.setEnabled(labelOptionsEnabled)
                iconTextColorToggle.setEnabled(labelOptionsEnabled)
                return true
            }
        }
    }
}

/*
 * Dexter's callback for the calendar permission request. The preferences it changes are handed in
 * when it is built. Only a grant changes them; the rationale path shows a dialog instead.
 */
package com.android.launcher3;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.widgets.Smartspace;

/**
 * Applies a smartspace calendar switch's value once READ_CALENDAR is granted: the switch takes
 * the value and the calendar entries follow it (the time and date switches stay as they are). A denial leaves everything as it was;
 * a rationale asks the user first.
 */
public final class CalendarPermissionListener implements PermissionListener {
    /**
     * The value the switch is being changed to; it is applied only after the grant.
     */
    private final Object newValue;
    private final Smartspace smartspace;
    private final CalendarPreference smartspaceCalendar;
    private final Preference calendarPicker;
    private final SwitchPreference showCalendarEvents;

    public CalendarPermissionListener(SwitchPreference timeInSmartspace, Object newValue, SwitchPreference dateInSmartspace,
            Smartspace smartspace, CalendarPreference smartspaceCalendar, Preference calendarPicker,
            SwitchPreference showCalendarEvents) {
        this.newValue = newValue;
        this.smartspace = smartspace;
        this.smartspaceCalendar = smartspaceCalendar;
        this.calendarPicker = calendarPicker;
        this.showCalendarEvents = showCalendarEvents;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // newValue must be a Boolean; null or another type makes this line throw.
        boolean on = (Boolean) newValue;
        // The switch and both calendar entries get one value, so the entries are usable exactly
        // when events are shown.
        showCalendarEvents.setChecked(on);
        smartspaceCalendar.setEnabled(on);
        calendarPicker.setEnabled(on);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // The dialog needs the smartspace's context. Both buttons pass the token to
        // PermissionRequestClickListener, OK with code 6 and cancel with code 7, so what happens
        // to the pending request is up to that listener.
        new AlertDialogBuilder(smartspace.requireContext())
                .setTitle(R.string.permission_calendar_required)
                .setMessage(R.string.permission_calendar_rationale)
                .setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(token, 6))
                .setNegativeButton(android.R.string.cancel, new PermissionRequestClickListener(token, 7))
                .show();
    }
}

package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/** The smartspace's calendar entry, usable only while the calendar may be read. */
public class CalendarPreference extends Preference {

    public CalendarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

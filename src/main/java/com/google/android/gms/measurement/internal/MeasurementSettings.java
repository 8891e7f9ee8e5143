package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

/**
 * The measurement's stored settings: the preferences its cached values read and write.
 */
public final class MeasurementSettings {
    public final SharedPreferences preferences;

    public MeasurementSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The preferences the settings are kept in. */
    public SharedPreferences getPreferences() {
        return preferences;
    }
}

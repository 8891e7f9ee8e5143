/*
 * Caches one boolean from the SharedPreferences that config supplies: getValue reads it once and
 * falls back to defaultValue, while setValue writes the new value with apply and updates the
 * in-memory copy.
 */
package com.android.launcher3;

import android.content.SharedPreferences;

/**
 * Cached reference to a boolean preference
 */
public final class CachedPreference {
    public final com.google.android.gms.measurement.internal.MeasurementSettings config;
    public final String key;
    public final boolean defaultValue;

    public boolean value;
    public boolean loaded;

    public CachedPreference(com.google.android.gms.measurement.internal.MeasurementSettings config,
                     String key, boolean defaultValue) {
        this.config = config;
        // Fails at construction on an empty key, before any preference lookup uses it.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        // Once loaded is set, later changes made to the preferences outside setValue are not
        // picked up.
        if (!loaded) {
            loaded = true;
            value = config.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    public final void setValue(boolean newValue) {
        SharedPreferences.Editor editor = config.getPreferences().edit();
        editor.putBoolean(key, newValue);
        editor.apply();
        value = newValue;
    }
}

package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

/**
 * The measurement's stored settings: the preferences its cached values read and write.
 */
public final class J2jhdEmEPznDHo {
    public final SharedPreferences preferences;

    public J2jhdEmEPznDHo(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The preferences the settings are kept in. */
    public SharedPreferences W7r0pb4LfkyuhTPR6jMJ8l() {
        return preferences;
    }
}

/*
 * Saves and loads the installation entry in a private preferences file named "installation", with
 * the status kept as its enum ordinal.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the installation entry in the app's private preferences.
 */
public class InstallationStore {
    public enum Status { NOT_GENERATED, UNREGISTERED }

    private final SharedPreferences prefs;

    public InstallationStore(Context context) {
        prefs = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
    }

    public InstallationEntry read() {
        // When nothing is stored, read gives a null id with NOT_GENERATED. Because ordinals are
        // stored, reordering Status changes what saved values mean.
        Status status = Status.values()[prefs.getInt("status", Status.NOT_GENERATED.ordinal())];
        return new InstallationEntryImpl(prefs.getString("id", null), status);
    }

    public void write(InstallationEntry entry) {
        prefs.edit().putString("id", entry.getId()).putInt("status", entry.getStatus().ordinal()).commit();
    }
}

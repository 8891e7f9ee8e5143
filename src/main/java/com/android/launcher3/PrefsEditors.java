package com.android.launcher3;

import android.content.SharedPreferences;

/** Opens an editor on a preferences file; the id names the caller's receiver. */
public final class PrefsEditors {
    private PrefsEditors() {
    }

    public static SharedPreferences.Editor edit(long id, SharedPreferences prefs) {
        return prefs.edit();
    }
}

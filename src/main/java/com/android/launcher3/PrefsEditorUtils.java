package com.android.launcher3;

import android.content.SharedPreferences;

import java.util.Objects;

public final class PrefsEditorUtils {

    private PrefsEditorUtils() {
    }

    /**
     * Removes key from prefs; editorName names the editor in the null check's message.
     */
    public static void removeKey(SharedPreferences prefs, String editorName, String key) {
        final SharedPreferences.Editor editor = Objects.requireNonNull(prefs.edit(), editorName);
        editor.remove(key);
        editor.commit();
    }
}

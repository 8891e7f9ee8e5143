package com.android.launcher3;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import projekt.launcher.App;

/**
 * Stores what a settings dialog's view holds under the setting's key: a checkable view its
 * checked state, a text view its text.
 */
public final class SettingsHelper {
    public static void applySetting(View view, AppContextHolder launcher, String key) {
        if (view instanceof Checkable) {
            App.getPrefs().prefs.edit().putBoolean(key, ((Checkable) view).isChecked()).apply();
        } else if (view instanceof TextView) {
            App.getPrefs().prefs.edit().putString(key, ((TextView) view).getText().toString()).apply();
        }
    }
}

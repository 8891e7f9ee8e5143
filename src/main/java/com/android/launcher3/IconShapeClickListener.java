/*
 * Handles a choice in the icon-shape dialog. The clicked position indexes both shapeValues and
 * summaries, so the two arrays must be parallel and longer than any position the dialog can
 * report. The chosen value is committed to the shared preferences under pref_override_icon_shape,
 * then the fragment's icon pack is refreshed and the preference summary updated.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import projekt.launcher.App;
import projekt.launcher.fragments.theming.IconographyFragment;

public final class IconShapeClickListener implements DialogInterface.OnClickListener {
    public final String[] shapeValues;
    public final IconographyFragment fragment;
    public final Preference iconShapePreference;
    public final String[] summaries;

    public IconShapeClickListener(String[] shapeValues, IconographyFragment iconographyFragment, Preference preference, String[] summaries) {
        this.shapeValues = shapeValues;
        this.fragment = iconographyFragment;
        this.iconShapePreference = preference;
        this.summaries = summaries;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(iconShapePreference, "$iconShapeOverride");
        LauncherPrefs themePreferences = App.getPrefs();
        String value = shapeValues[position];
        SharedPreferences.Editor editor = themePreferences.prefs.edit();
        editor.putString("pref_override_icon_shape", value);
        // commit writes synchronously, so the value is stored before the icon pack refresh below
        // runs.
        editor.commit();
        fragment.initialIconPack.refresh();
        iconShapePreference.setSummary(summaries[position]);
    }
}

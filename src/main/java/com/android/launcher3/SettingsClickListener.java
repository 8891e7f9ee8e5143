/*
 * Handles a dialog click for one of five settings dialogs, chosen by the constructor used: each
 * constructor stores a kind code and three arguments, and onClick casts them back according to
 * that kind. Kind 0 hands off to SettingsHelper.applySetting. Kinds 1 and 4 turn an app picked
 * from an AppListAdapter into saved preferences. Kind 2 starts a create-shortcut flow for the
 * picked activity, and kind 3 saves the weather location choice. Preferences are written through
 * App.Companion.getPrefs() with commit, so each write finishes before the next step runs.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.util.Objects;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.fragments.layout.widgets.Smartspace;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch; any value other than 0 to 3 goes to the default branch, which
     * the kind 4 constructor relies on.
     */
    public final int kind;
    /**
     * The three argument fields are typed Object, so their real types depend on kind, and a
     * mismatch shows up only as a ClassCastException in onClick.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public SettingsClickListener(View view, AppContextHolder wrapper, String key) {
        this.kind = 0;
        this.firstArg = view;
        this.secondArg = wrapper;
        this.thirdArg = key;
    }

    public SettingsClickListener(ShortcutCreatorDialogAdapter holder, GesturesFragment fragment, ListPreference pref) {
        this.kind = 2;
        this.firstArg = holder;
        this.secondArg = fragment;
        this.thirdArg = pref;
    }

    public SettingsClickListener(AppListAdapter adapter, ListPreference pref, String key) {
        this.kind = 1;
        this.firstArg = adapter;
        this.secondArg = pref;
        this.thirdArg = key;
    }

    public SettingsClickListener(AppListAdapter adapter, Smartspace fragment, Preference preference) {
        this.kind = 4;
        this.firstArg = adapter;
        this.secondArg = fragment;
        this.thirdArg = preference;
    }

    public SettingsClickListener(WeatherLocationDialogBinding binding, Smartspace smartspace, Preference preference) {
        this.kind = 3;
        this.firstArg = binding;
        this.secondArg = smartspace;
        this.thirdArg = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int currentKind = this.kind;
        // Only the default branch assigns this; it stays null when no application info is
        // available.
        String calendarPackage = null;
        switch (currentKind) {
            case 0:
                SettingsHelper.applySetting((View) this.firstArg, (AppContextHolder) this.secondArg, (String) this.thirdArg);
                break;
            case 1: {
                AppListAdapter adapter = (AppListAdapter) firstArg;
                ListPreference pref = (ListPreference) secondArg;
                String key = (String) thirdArg;

                // which is used directly as a list index, so this expects an item position, not a
                // negative button code such as BUTTON_POSITIVE.
                LauncherActivityInfo info = adapter.activities.get(which);
                if (info != null) {
                    String name = info.getApplicationInfo().packageName;

                    SharedPreferences prefs = App.Companion.getPrefs().prefs;
                    SharedPreferences.Editor editor = prefs.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    editor.putString(key, name);
                    // commit writes synchronously, so the package name is stored before the
                    // preference value is changed below.
                    editor.commit();

                    // Reset first so the listener sees a change even if the value was already set
                    pref.setValue("");
                    pref.setValue("custom_app");
                }
                break;
            }
            case 2: {
                ShortcutCreatorDialogAdapter holder = (ShortcutCreatorDialogAdapter) firstArg;
                GesturesFragment fragment = (GesturesFragment) secondArg;
                ListPreference pref = (ListPreference) thirdArg;

                // The picked activity's package and class name make the intent explicit, so only
                // that app's shortcut creator is started.
                ResolveInfo info = holder.getActivities().get(which);

                Intent shortcut = new Intent("android.intent.action.CREATE_SHORTCUT");
                shortcut.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                // The preference travels with the intent in a PrefEntry, so whatever receives the
                // launch gets both.
                fragment.launcher.launch(new PrefEntry<>(pref, shortcut), null);
                break;
            }
            case 3: {
                WeatherLocationDialogBinding binding = (WeatherLocationDialogBinding) this.firstArg;
                Smartspace smartspace = (Smartspace) this.secondArg;
                Preference preference = (Preference) this.thirdArg;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(smartspace, "this$0");
                // Auto mode is on exactly when the auto radio button is checked.
                boolean automaticLocationSelected = binding.autoRadio.isChecked();
                App.Companion companion = App.Companion;
                SharedPreferences sharedPreferences = companion.getPrefs().prefs;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putBoolean("pref_weather_location_auto", automaticLocationSelected);
                editor.commit();
                LauncherPrefs launcherPrefs = companion.getPrefs();
                String cityName = binding.cityName.getText().toString();
                sharedPreferences = launcherPrefs.prefs;
                editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // The typed city name is saved in both modes, not only when manual mode is chosen.
                editor.putString("pref_weather_owm_location", cityName);
                editor.commit();
                // With auto checked the summary is the smartspace_weather_location_auto string;
                // otherwise it is the typed text, for example "Berlin".
                String string = automaticLocationSelected ? smartspace.getString(R.string.smartspace_weather_location_auto) : binding.cityName.getText().toString();
                Intrinsics.checkNotNullExpressionValue(string, "if (autoSelected) getStr\u2026lCityName.text.toString()");
                preference.setSummary(string);
                break;
            }
            // Reached for kind 4, the calendar app picker.
            default: {
                AppListAdapter adapter = (AppListAdapter) this.firstArg;
                Smartspace smartspace = (Smartspace) this.secondArg;
                Preference preference = (Preference) this.thirdArg;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(smartspace, "this$0");
                Intrinsics.checkNotNullParameter(preference, "$preference");
                LauncherActivityInfo info = adapter.activities.get(which);
                if (info != null) {
                    ApplicationInfo applicationInfo = info.getApplicationInfo();
                    if (applicationInfo != null) {
                        calendarPackage = applicationInfo.packageName;
                    }
                }
                String label;
                // With no package the label falls back to the calendar_to_launch_summary string;
                // otherwise info is non-null, because the package was read from it.
                if (calendarPackage == null) {
                    label = smartspace.getString(R.string.calendar_to_launch_summary);
                } else {
                    label = info.getLabel().toString();
                }
                Intrinsics.checkNotNullExpressionValue(label, "if (pkg == null) {\n     \u2026tring()\n                }");
                App.Companion companion = App.Companion;
                SharedPreferences.Editor editor = companion.getPrefs().prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // Putting a null value removes the key, per the SharedPreferences.Editor contract,
                // so picking nothing clears the stored calendar app.
                editor.putString("pref_calendar_app", calendarPackage);
                editor.commit();
                LauncherPrefs launcherPrefs = companion.getPrefs();
                Objects.requireNonNull(launcherPrefs);
                SharedPreferences.Editor editor2 = launcherPrefs.prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor2, "editor");
                editor2.putString("pref_calendar_app_name", label);
                editor2.commit();
                // The summary change is posted to the UI thread through the fragment's activity,
                // using the same label that was just saved.
                smartspace.requireActivity().runOnUiThread(new PreferenceSummaryUpdater(preference, label));
                break;
            }
        }
    }
}

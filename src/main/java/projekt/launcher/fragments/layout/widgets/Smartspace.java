/*
 * Builds the smartspace settings. The weather location, event list and calendar app entries pass
 * their clicks to SmartspaceClickListener tags 0, 1 and 2, and the calendar app entry's summary
 * shows the stored app name. The temperature unit list is set from the stored unit and paired with
 * the weather switch. Changes to the events switch go to a DockPreferenceListener holding the
 * time, date, calendar app and event entries. activityInfos loads the calendar-capable apps
 * lazily, and getEventNames reads calendar names from the calendar provider.
 */
package projekt.launcher.fragments.layout.widgets;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.provider.CalendarContract;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.android.launcher3.CalendarPreference;
import com.android.launcher3.DockPreferenceListener;
import com.android.launcher3.SettingsCallbackDispatcher;
import com.android.launcher3.SmartspaceClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

/**
 * Settings of the smartspace widget.
 */
public class Smartspace extends BaseSettingsFragment {
    /** The apps that can show a calendar, loaded once when first needed. */
    public final Lazy<List<LauncherActivityInfo>> activityInfos = LazyKt.lazy(this::loadCalendarApps);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.smartspace_preferences);
        getWeatherPreference().setOnPreferenceClickListener(new SmartspaceClickListener(this, 0));
        findPreference("pref_calendar_events").setOnPreferenceClickListener(new SmartspaceClickListener(this, 1));
        getCalendarPreference().setOnPreferenceClickListener(new SmartspaceClickListener(this, 2));
        // Until a calendar app name is stored, the summary falls back to the
        // calendar_to_launch_summary string.
        getCalendarPreference().setSummary(App.getPrefs().prefs.getString("pref_calendar_app_name",
                getString(R.string.calendar_to_launch_summary)));
        SwitchPreference weather = findPreference("pref_smartspace_show_weather");
        ListPreference unit = findPreference("pref_temperature_unit");
        unit.setValue(App.getPrefs().getTemperatureUnit());
        SettingsCallbackDispatcher weatherListener = new SettingsCallbackDispatcher(this, unit);
        listenAndApply(weather, weatherListener);
        // The events switch takes its value once the calendar may be read; its entries follow it.
        SwitchPreference events = findPreference("pref_smartspace_show_events");
        events.setOnPreferenceChangeListener(new DockPreferenceListener(this, findPreference("pref_smartspace_show_time"),
                findPreference("pref_smartspace_show_date"), (CalendarPreference) getCalendarPreference(),
                findPreference("pref_calendar_events"), events));
        // Both calendar entries start enabled only if the events switch is already on when the
        // screen opens.
        getCalendarPreference().setEnabled(events.isChecked());
        findPreference("pref_calendar_events").setEnabled(events.isChecked());
    }

    public Preference getCalendarPreference() {
        return findPreference("pref_calendar_app");
    }

    /**
     * Runs on the first read of activityInfos, which keeps the result for later reads;
     * requireContext throws if the fragment is detached at that moment.
     */
    private List<LauncherActivityInfo> loadCalendarApps() {
        Intent calendar = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        // A set keeps each package once, in query order, so a package with two calendar activities
        // has its activities added once, not twice.
        Set<String> packages = new LinkedHashSet<>();
        for (ResolveInfo info : requireContext().getPackageManager().queryIntentActivities(calendar, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        LauncherApps launcherApps = requireContext().getSystemService(LauncherApps.class);
        List<LauncherActivityInfo> apps = new ArrayList<>();
        for (String pkg : packages) {
            // Adds every launcher activity of the package for the current user, not only the one
            // that matched the calendar query.
            apps.addAll(launcherApps.getActivityList(pkg, Process.myUserHandle()));
        }
        return apps;
    }

    public Preference getWeatherPreference() {
        return findPreference("pref_weather_owm_location");
    }

    public static final int key = 0;

    /** The names of the device's calendars, whose events the smartspace can show. */
    public List<String> getEventNames() {
        List<String> names = new ArrayList<>();
        // The try-with-resources closes a returned cursor; a null cursor skips the loop and yields
        // an empty list.
        try (Cursor cursor = requireContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is the display name, the only column the projection asks for.
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}

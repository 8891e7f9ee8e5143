package projekt.launcher.views.smartspace;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.launcher3.CallbackExecutors;
import com.android.launcher3.DispatchTask;
import com.android.launcher3.LocationClient;
import com.android.launcher3.PreferenceActionHandler;
import com.android.launcher3.PreferenceChangeListener;
import com.android.launcher3.WeatherProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.utils.weather.OwmWeatherProvider;

/**
 * The smartspace widget: its weather line is loaded for the device's location or the typed city.
 */
public class SmartspaceView extends FrameLayout {
    public LocationClient locationClient = new LocationClient();
    public WeatherProvider locationDataLoader;
    public WeatherProvider.Callback dataCallback;
    /** The weather line: the temperature with the condition's icon before it. */
    public final TextView weatherText;
    private final ColorStateList defaultTextColors;
    /**
     * Lines in the smartspace's font besides the weather line: the time, the date and the next
     * event; the other two stay null.
     */
    public TextView titleText, subtitleText, secondaryTitleText, secondarySubtitleText, extraText;
    /** Held here: the settings keep their listeners only weakly. */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    public SmartspaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weatherText = new TextView(context);
        weatherText.setVisibility(View.GONE);
        // The time, the date, the weather and the next event, one line each.
        titleText = new TextClock(context);
        TextClock date = new TextClock(context);
        date.setFormat12Hour(DATE_FORMAT);
        date.setFormat24Hour(DATE_FORMAT);
        subtitleText = date;
        secondaryTitleText = new TextView(context);
        LinearLayout lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        for (TextView line : new TextView[] {titleText, subtitleText, weatherText, secondaryTitleText}) {
            lines.addView(line);
        }
        addView(lines);
        defaultTextColors = weatherText.getTextColors();
        isCompact = true;
        textContainer = textView = weatherText;
        updateColors();
        App.getPrefs().registerPreferenceListener(preferenceListener);
        locationDataLoader = new OwmWeatherProvider(context.getApplicationContext());
        dataCallback = new WeatherProvider.Callback() {
            @Override
            public void onSuccess(String temperature, Drawable icon) {
                weatherText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                CallbackExecutors.MAIN_THREAD.execute(new DispatchTask(SmartspaceView.this, temperature, icon));
            }

            @Override
            public void onError() {
                weatherText.setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    /** How the date line reads. */
    private static final String DATE_FORMAT = "EEEE, MMMM d";

    /**
     * Shows the time and the date as their switches say, and the next event while events are
     * shown. Loads the weather line: for the last known location when automatic location is on and
     * allowed, else for the typed city; hidden when weather is off or no city is typed.
     */
    public void refresh() {
        SharedPreferences prefs = App.getPrefs().prefs;
        titleText.setVisibility(prefs.getBoolean("pref_smartspace_show_time", true) ? View.VISIBLE : View.GONE);
        subtitleText.setVisibility(prefs.getBoolean("pref_smartspace_show_date", true) ? View.VISIBLE : View.GONE);
        String event = App.getPrefs().isSmartspaceShowEvents() ? nextEvent() : null;
        secondaryTitleText.setText(event);
        secondaryTitleText.setVisibility(event != null ? View.VISIBLE : View.GONE);
        String city = App.getPrefs().getWeatherLocation();
        if (!prefs.getBoolean("pref_smartspace_show_weather", true)) {
            dataCallback.onError();
        } else if (prefs.getBoolean("pref_weather_location_auto", false)
                && getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnCompleteListener(CallbackExecutors.MAIN_THREAD, new PreferenceActionHandler(this));
        } else if (city != null && !city.isEmpty()) {
            locationDataLoader.getWeatherByCity(city, dataCallback);
        } else {
            dataCallback.onError();
        }
    }

    /**
     * The title of the next event to start in the calendars chosen on the smartspace screen, read
     * from the calendar provider; null when there is none or the calendar may not be read.
     */
    private String nextEvent() {
        Set<String> calendars = App.getPrefs().prefs.getStringSet("pref_calendar_events_values", Collections.emptySet());
        if (calendars.isEmpty() || getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<String> args = new ArrayList<>(calendars);
        args.add(0, String.valueOf(System.currentTimeMillis()));
        try (Cursor cursor = getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[] {CalendarContract.Events.TITLE},
                CalendarContract.Events.DTSTART + " >= ? AND " + CalendarContract.Events.CALENDAR_DISPLAY_NAME
                        + " IN (" + TextUtils.join(",", Collections.nCopies(calendars.size(), "?")) + ")",
                args.toArray(new String[0]), CalendarContract.Events.DTSTART)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Colours the lines in the custom smartspace colour while that is on. */
    public void updateColors() {
        SharedPreferences prefs = App.getPrefs().prefs;
        for (TextView line : new TextView[] {titleText, subtitleText, weatherText, secondaryTitleText}) {
            if (prefs.getBoolean("pref_smartspace_color_toggle", false)) {
                line.setTextColor(prefs.getInt("pref_smartspace_color", Color.WHITE));
            } else {
                line.setTextColor(defaultTextColors);
            }
        }
    }

    /** True when the view only previews the widget in the settings. */
    public boolean isPreview;

    /** Lays the lines out again; force also redraws them when nothing changed. */
    public void updateViews(boolean force) {
        requestLayout();
        if (force) {
            invalidate();
        }
    }

    /** The weather line's views: the compact layout's, else the alt ones; null when absent. */
    public boolean isCompact;
    public android.view.View iconContainer;
    public android.view.View textContainer;
    public android.widget.TextView textView;
    public android.widget.ImageView weatherIconView;
    public android.view.View altIconContainer;
    public android.view.View altTextContainer;
    public android.widget.TextView altTextView;
    public android.widget.ImageView altWeatherIconView;
    public android.view.View.OnClickListener clickListener;
}

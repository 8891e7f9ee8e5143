package projekt.launcher.views.smartspace;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.launcher3.CallbackExecutors;
import com.android.launcher3.DispatchTask;
import com.android.launcher3.LocationClient;
import com.android.launcher3.PreferenceActionHandler;
import com.android.launcher3.PreferenceChangeListener;
import com.android.launcher3.WeatherProvider;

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
    /** Read by PreferenceChangeListener; it carries no value of its own. */
    public static int sDefaultValue;
    /** Lines in the smartspace's font besides the weather line; null until a layout binds them. */
    public TextView titleText, subtitleText, secondaryTitleText, secondarySubtitleText, extraText;
    /** Held here: the settings keep their listeners only weakly. */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    public SmartspaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weatherText = new TextView(context);
        weatherText.setVisibility(View.GONE);
        addView(weatherText);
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

    /**
     * Loads the weather line: for the last known location when automatic location is on and
     * allowed, else for the typed city; hidden when weather is off or no city is typed.
     */
    public void refresh() {
        SharedPreferences prefs = App.getPrefs().prefs;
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

    /** Colours the weather line in the custom smartspace colour while that is on. */
    public void updateColors() {
        SharedPreferences prefs = App.getPrefs().prefs;
        if (prefs.getBoolean("pref_smartspace_color_toggle", false)) {
            weatherText.setTextColor(prefs.getInt("pref_smartspace_color", Color.WHITE));
        } else {
            weatherText.setTextColor(defaultTextColors);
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

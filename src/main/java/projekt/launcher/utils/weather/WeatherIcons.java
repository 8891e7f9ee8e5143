/*
 * Loads weather condition icons and formats a kelvin temperature in the unit whose index is stored
 * in the launcher preferences, all through static methods of a class that cannot be instantiated.
 */
package projekt.launcher.utils.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The weather line's icons and its temperature text in the unit the settings choose.
 */
public final class WeatherIcons {

    /**
     * Each condition carries the drawable resource id that getIcon loads through the context.
     */
    public enum WeatherCondition {
        CLEAR(R.drawable.weather_clear),
        CLOUDY(R.drawable.weather_cloudy),
        HAZY(R.drawable.weather_hazy),
        FOGGY(R.drawable.weather_foggy),
        RAINY(R.drawable.weather_rainy),
        SNOWY(R.drawable.weather_snowy),
        STORMY(R.drawable.weather_stormy),
        UNKNOWN(R.drawable.weather_unknown);

        final int icon;

        WeatherCondition(int icon) {
            this.icon = icon;
        }
    }

    private WeatherIcons() {
    }

    public static Drawable getIcon(Context context, WeatherCondition condition) {
        return context.getDrawable(condition.icon);
    }

    /** The service reports kelvin; unit index 1 keeps it, 3 gives Fahrenheit, 2 Celsius. */
    public static String formatTemperature(Context context, double kelvin) {
        // Any index other than 1 or 3, including 0, falls through to Celsius. Every result is
        // rounded to whole degrees, so 300 K gives 300, 80 or 27.
        switch (App.getPrefs().getTemperatureUnitIndex()) {
            case 1:
                return context.getString(R.string.weather_temperature_kelvin, Math.round(kelvin));
            case 3:
                // The product is taken in double before dividing by 5, so no integer division cuts
                // the 9/5 ratio.
                return context.getString(R.string.weather_temperature_fahrenheit, Math.round((kelvin - 273.15) * 9 / 5 + 32));
            default:
                return context.getString(R.string.weather_temperature_celsius, Math.round(kelvin - 273.15));
        }
    }
}

package com.android.launcher3;

/**
 * A source of the current weather for a place; it answers through a callback.
 */
public interface WeatherProvider {
    void getWeatherByLocation(LatLngPoint latLng, Callback callback);

    interface Callback {
    }
}

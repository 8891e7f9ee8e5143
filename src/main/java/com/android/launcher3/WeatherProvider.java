package com.android.launcher3;

import android.graphics.drawable.Drawable;

/**
 * A source of the current weather for a place or a city; it answers through a callback.
 */
public interface WeatherProvider {
    void getWeatherByLocation(LatLngPoint latLng, Callback callback);

    void getWeatherByCity(String city, Callback callback);

    interface Callback {
        /** The temperature in the chosen unit and the condition's icon. */
        void onSuccess(String temperature, Drawable icon);

        void onError();
    }
}

package com.android.launcher3;

import java.util.List;

/** The current-weather reply: its main readings and its conditions. */
public final class WeatherResponse {
    private Main main;
    private List<WeatherEntry> weather;

    public Main getMain() {
        return main;
    }

    public List<WeatherEntry> getWeather() {
        return weather;
    }

    public static final class Main {
        /** In kelvin. */
        private Double temp;

        public Double getTemp() {
            return temp;
        }
    }
}

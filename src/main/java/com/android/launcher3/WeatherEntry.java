package com.android.launcher3;

/** One weather condition of a reply: its condition code. */
public final class WeatherEntry {
    private Integer id;

    public Integer getId() {
        return id;
    }
}

/*
 * Holds the weather location dialog's views: its root, the city name field, and the radio buttons
 * that choose an automatic or a manual location. The fields are fixed once constructed.
 */
package com.android.launcher3;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** The views of R.layout.weather_location_dialog. */
public final class WeatherLocationDialogBinding {
    public final LinearLayout root;
    public final EditText cityName;
    public final RadioButton autoRadio;
    public final RadioButton radioManual;

    public WeatherLocationDialogBinding(LinearLayout root, EditText cityName, RadioButton autoRadio, RadioButton radioManual) {
        this.root = root;
        this.cityName = cityName;
        this.autoRadio = autoRadio;
        this.radioManual = radioManual;
    }
}

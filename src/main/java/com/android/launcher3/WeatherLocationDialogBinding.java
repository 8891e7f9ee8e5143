package com.android.launcher3;

import android.view.View;

/**
 * The views of the weather location dialog: its root, the city field and the automatic and
 * manual radio buttons.
 */
public final class WeatherLocationDialogBinding {
    public final View root;
    public final View cityName;
    public final View autoRadio;
    public final View radioManual;

    public WeatherLocationDialogBinding(View root, View cityName, View autoRadio, View radioManual) {
        this.root = root;
        this.cityName = cityName;
        this.autoRadio = autoRadio;
        this.radioManual = radioManual;
    }
}

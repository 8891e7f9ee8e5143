/*
 * When the automatic-location radio button becomes checked and fine location is not granted, asks
 * the fragment to request that permission with request code 0. Unchecking does nothing, and the
 * answer to the request comes back through the fragment's own permission result callback.
 */
package com.android.launcher3;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import projekt.launcher.fragments.layout.widgets.Smartspace;

/** Choosing the current location asks for the location permission when it is not granted. */
public final class WeatherAutoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Smartspace fragment;
    public final WeatherLocationDialogBinding binding;

    public WeatherAutoCheckListener(Smartspace fragment, WeatherLocationDialogBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && ContextUtils.checkPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }
}

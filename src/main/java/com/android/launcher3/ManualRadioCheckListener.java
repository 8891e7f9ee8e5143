package com.android.launcher3;

import android.widget.CompoundButton;

/** The city field can be typed in only while the typed city is chosen. */
public final class ManualRadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WeatherLocationDialogBinding binding;

    public ManualRadioCheckListener(WeatherLocationDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        binding.cityName.setEnabled(isChecked);
    }
}

package com.android.launcher3;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import java.util.Objects;

import projekt.launcher.fragments.theming.IconographyFragment;
import projekt.launcher.preferences.ColorPickerPreference;

/**
 * The icon shape colour mode list: the colour picker applies only to the static mode while shapes
 * are drawn, and the icons take up the new mode.
 */
public final class ShapeColorModeChangeHandler implements Preference.OnPreferenceChangeListener {
    private final IconographyFragment fragment;
    private final ColorPickerPreference colorPicker;
    private final SwitchPreference drawShape;

    public ShapeColorModeChangeHandler(IconographyFragment fragment, ColorPickerPreference colorPicker,
            SwitchPreference drawShape) {
        this.fragment = fragment;
        this.colorPicker = colorPicker;
        this.drawShape = drawShape;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        fragment.initialIconPack.refresh();
        colorPicker.setEnabled(Objects.equals(newValue, "static") && drawShape.isChecked());
        return true;
    }
}

package com.google.android.material.textfield;

/**
 * The delegate of a text field's end icon: it holds the field whose end icon it shows.
 */
public class eko31v26M5b {
    public final TextInputLayout YE5CzWSwD1RSHUjByO;

    public eko31v26M5b(TextInputLayout textInputLayout) {
        this.YE5CzWSwD1RSHUjByO = textInputLayout;
    }
}

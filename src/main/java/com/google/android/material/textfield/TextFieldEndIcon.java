package com.google.android.material.textfield;

/**
 * The delegate of a text field's end icon: it holds the field whose end icon it shows.
 */
public class TextFieldEndIcon {
    public final TextInputLayout textInputLayout;

    public TextFieldEndIcon(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}

package com.android.launcher3;

public class FontAttributeKeys {

    /**
     * Groups the four font attribute names into one KeyReader key.
     */
    public static final KeyReader.Key FONT_KEYS = KeyReader.Key.of(
            "fFamily", "fName", "fStyle", "ascent");

}

/*
 * Lists the four JSON field names that are matched when font attributes are read.
 */
package com.android.launcher3;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FontAttributeKeys {

    public static final JsonReader.Options FONT_KEYS = JsonReader.Options.of(
            "fFamily", "fName", "fStyle", "ascent");

}

/*
 * Three shared listeners, one for each font slot: primary, secondary and smartspace. A click
 * deletes that slot's file, the slot name plus "_font.ttf", from the app's files directory, and
 * removes its "_font_id" preference.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import java.io.File;

import projekt.launcher.App;

/**
 * The font reset confirmation's positive button: deletes the chosen font's file and its stored id.
 */
public final class ResetClickListener implements DialogInterface.OnClickListener {
    public static final ResetClickListener PRIMARY = new ResetClickListener("primary");
    public static final ResetClickListener SECONDARY = new ResetClickListener("secondary");
    public static final ResetClickListener INSTANCE = new ResetClickListener("smartspace");

    private final String font;

    private ResetClickListener(String font) {
        this.font = font;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result of delete is ignored, so a slot without a font file still has its id removed.
        new File(App.getInstance().getFilesDir(), font + "_font.ttf").delete();
        App.getPrefs().prefs.edit().remove(font + "_font_id").apply();
    }
}

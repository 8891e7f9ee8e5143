package com.android.launcher3;

import android.graphics.Typeface;

import java.io.File;

import projekt.launcher.App;

/**
 * Hands a font the user picked, in the chosen text style, to a listener on the main thread.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    /** The smartspace's font. */
    public static void post(FontLoader.TypefaceListener listener) {
        post("smartspace", listener);
    }

    /** font is "primary", "secondary" or "smartspace"; the default font when none is picked. */
    public static void post(String font, FontLoader.TypefaceListener listener) {
        File file = new File(App.getInstance().getFilesDir(), font + "_font.ttf");
        Typeface typeface = Typeface.DEFAULT;
        try {
            if (file.exists()) typeface = Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            // A file that is no font keeps the default.
        }
        Typeface styled = Typeface.create(typeface, App.getPrefs().getTextStyle());
        CallbackExecutors.MAIN_THREAD.execute(() -> listener.applyTypeface(styled));
    }
}

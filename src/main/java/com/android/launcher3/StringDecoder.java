package com.android.launcher3;

/**
 * A stand-in for the app's string decoder: it decodes nothing and returns no plain text, only a
 * name made from the id, so that its callers run. The same id always gives the same name.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long id) {
        return "s" + Long.toHexString(id);
    }
}

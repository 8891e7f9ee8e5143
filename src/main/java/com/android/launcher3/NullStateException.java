/*
 * NullPointerException subtype, so NullPointerException handlers also catch it.
 */
package com.android.launcher3;

public class NullStateException extends NullPointerException {
    public NullStateException() {

    }

    public NullStateException(String s) {
        super(s);
    }
}

package com.android.launcher3;

/**
 * A value that could not be encoded.
 */
public final class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }
}

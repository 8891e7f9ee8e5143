package com.android.launcher3;

/**
 * Thrown when a switch meets a value that none of its branches handles; the code tells which.
 */
public final class InvalidTypeException extends RuntimeException {

    public InvalidTypeException(int code) {
        super("Unhandled type (" + code + ")");
    }
}

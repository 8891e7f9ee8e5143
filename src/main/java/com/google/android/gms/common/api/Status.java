package com.google.android.gms.common.api;

/**
 * The outcome of a Play services call: a status code (0 success) and an optional message.
 */
public final class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}

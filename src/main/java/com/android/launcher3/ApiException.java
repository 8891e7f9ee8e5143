package com.android.launcher3;

import com.google.android.gms.common.api.Status;

/**
 * A failed Play services call; the message is the status code and the status message.
 */
public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}

package com.google.android.gms.common;

/**
 * The result of a certificate check of Play services: whether it passed, and if not, its message
 * and cause.
 */
public class CertificateCheckResult {
    public final boolean allowed;
    public final String message;
    public final Throwable cause;

    public CertificateCheckResult(boolean allowed, String message, Throwable cause) {
        this.allowed = allowed;
        this.message = message;
        this.cause = cause;
    }

    /** The message of a failed check; subclasses may build it when asked. */
    public String getMessage() {
        return message;
    }
}

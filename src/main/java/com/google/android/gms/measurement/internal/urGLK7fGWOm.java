package com.google.android.gms.measurement.internal;

/**
 * The measurement service. Its start from a channel task has no way to finish here: it always
 * throws.
 */
public final class urGLK7fGWOm {
    public static void yYvufZpDaht4P() {
        throw new UnsupportedOperationException("Measurement is not available.");
    }
}

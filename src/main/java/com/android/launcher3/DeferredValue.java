package com.android.launcher3;

/**
 * A value supplied later.
 */
public final class DeferredValue {
    /** Told the provider once it is supplied. */
    public interface ResultCallback {
        void accept(Provider provider);
    }
}

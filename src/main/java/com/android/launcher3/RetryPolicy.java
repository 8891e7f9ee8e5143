package com.android.launcher3;

/**
 * Decides whether work that failed with a throwable is tried again.
 */
public abstract class RetryPolicy {
    public final RetryConfig config;

    protected RetryPolicy(RetryConfig config) {
        this.config = config;
    }

    public abstract boolean shouldRetry(Throwable th);
}

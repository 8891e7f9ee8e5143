/*
 * Retry policy that declines every throwable; its config is passed straight to the base class.
 */
package com.android.launcher3;

public final class NonRetryingPolicy extends RetryPolicy {
    public NonRetryingPolicy(RetryConfig policy) {
        super(policy);
    }

    @Override
    public boolean shouldRetry(Throwable th) {
        return false;
    }
}

package com.android.launcher3;

/**
 * The settings a {@link RetryPolicy} is made with.
 */
public final class RetryConfig {
}

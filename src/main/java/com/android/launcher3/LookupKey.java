package com.android.launcher3;

/**
 * A key of the values a ValueProvider holds.
 */
public final class LookupKey {
}

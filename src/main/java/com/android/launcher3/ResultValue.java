package com.android.launcher3;

/**
 * The value a task delivers on success.
 */
public final class ResultValue {
}

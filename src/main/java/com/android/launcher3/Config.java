package com.android.launcher3;

/**
 * The configuration that a measurement channel is started with.
 */
public final class Config {
}

package com.android.launcher3;

/**
 * The source of a preference action.
 */
public final class ActionSource {
}

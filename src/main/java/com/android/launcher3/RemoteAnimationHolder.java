package com.android.launcher3;

/**
 * Keeps the provider of the next window animation until it is taken.
 */
public final class RemoteAnimationHolder {
    public WindowAnimationProvider animationProvider;
}

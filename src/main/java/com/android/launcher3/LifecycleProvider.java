package com.android.launcher3;

/**
 * Every call returns the same shared lifecycle, whichever instance is used.
 */
public final class LifecycleProvider implements Event {
    public static final LifecycleProvider instance = new LifecycleProvider();

    @Override
    public final androidx.lifecycle.urGLK7fGWOm getLifecycle() {
        return SharedLifecycle.lifecycle;
    }
}

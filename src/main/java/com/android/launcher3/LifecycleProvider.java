/*
 * Singleton lifecycle owner whose getLifecycle always returns the shared GlobalLifecycle instance
 * from the Coil library.
 */
package com.android.launcher3;

public final class LifecycleProvider implements androidx.lifecycle.LifecycleOwner {
    public static final LifecycleProvider instance = new LifecycleProvider();

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return coil.request.GlobalLifecycle.INSTANCE;
    }
}

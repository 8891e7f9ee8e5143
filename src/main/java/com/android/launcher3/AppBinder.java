package com.android.launcher3;

/**
 * Binds the rows of an {@link AdapterSetup} whose items are of the class named.
 */
public final class AppBinder<T> {
    public final AdapterSetup setup;
    public final String className;
    public ItemBinderFactory factory;

    public AppBinder(AdapterSetup setup, String className) {
        this.setup = setup;
        this.className = className;
    }
}

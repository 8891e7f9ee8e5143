package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * A supplier that always gives the instance it was made with.
 */
public final class InstanceSupplier<T> implements Supplier<T> {
    public final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}

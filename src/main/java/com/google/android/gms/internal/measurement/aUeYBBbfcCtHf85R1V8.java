package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * A supplier that always gives the instance it was made with.
 */
public final class aUeYBBbfcCtHf85R1V8<T> implements Supplier<T> {
    public final T instance;

    public aUeYBBbfcCtHf85R1V8(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}

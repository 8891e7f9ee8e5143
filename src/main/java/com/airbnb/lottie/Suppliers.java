package com.airbnb.lottie;

import java.util.function.Supplier;

/**
 * Marks the constructors that generated code calls; also memoizes suppliers.
 */
public final class Suppliers {
    private Suppliers() {
    }

    /** A supplier that asks delegate once, on its first get, and then keeps that value. */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            private boolean initialized;
            private T value;

            @Override
            public synchronized T get() {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
                return value;
            }
        };
    }
}

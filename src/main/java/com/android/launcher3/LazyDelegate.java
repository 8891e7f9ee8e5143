/*
 * Shared supplier of a SuppliedValue that forwards each get to a delegate built once in the
 * constructor around a DefaultValueSource; isReady initializes the supplied value and then always
 * returns true.
 */
package com.android.launcher3;

import java.util.function.Supplier;

public final class LazyDelegate implements Supplier<SuppliedValue> {
    public static final LazyDelegate instance = new LazyDelegate();
    public final Supplier<SuppliedValue> delegate;

    public LazyDelegate() {
        delegate = com.airbnb.lottie.Suppliers.memoize(
                new com.google.android.gms.internal.measurement.InstanceSupplier<>(new DefaultValueSource()));
    }

    public static boolean isReady() {
        instance.get().initialize();
        return true;
    }

    @Override
    public final SuppliedValue get() {
        return delegate.get();
    }
}

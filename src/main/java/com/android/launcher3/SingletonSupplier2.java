package com.android.launcher3;

import java.util.function.Supplier;

public final class SingletonSupplier2 implements Supplier {
    public static final SingletonSupplier2 instance = new SingletonSupplier2();
    public final Supplier<Settings2> supplier = com.airbnb.lottie.Suppliers.memoize(new com.google.android.gms.internal.measurement.InstanceSupplier(new ValueSupplier()));

    public SingletonSupplier2() {
    }

    @Override
    public final Object get() {
        Object v = this.supplier.get();
        return v;
    }
}

/*
 * A provider that returns the same boxed integer on every call, with one shared instance in
 * Holder.
 */
package com.android.launcher3;

public final class ConstantSupplier implements Provider {
    @Override
    public Object get() {
        return 4;
    }

    public static final class Holder {
        public static final ConstantSupplier INSTANCE = new ConstantSupplier();
    }
}

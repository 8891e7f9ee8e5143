/*
 * Wraps kotlin's lazy in the app's Lazy interface: the initializer runs on the first getValue,
 * later calls return that result, and isInitialized reports whether it has run.
 */
package com.android.launcher3;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Makes {@link Lazy} values; kotlin's synchronized lazy does the work. */
public final class Lazies {
    private Lazies() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        final kotlin.Lazy<T> lazy = LazyKt.lazy(initializer);
        return new Lazy<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}

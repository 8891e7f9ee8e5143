/*
 * Typed Kotlin function marker for seven parameters P1 to P7 and result R; it adds no methods.
 */
package com.android.launcher3;

public interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function<R> {
}

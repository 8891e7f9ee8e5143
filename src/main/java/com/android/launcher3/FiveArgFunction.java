/*
 * Kotlin function type with five parameter type slots and result R; it declares no methods of its
 * own.
 */
package com.android.launcher3;

public interface FiveArgFunction<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
}

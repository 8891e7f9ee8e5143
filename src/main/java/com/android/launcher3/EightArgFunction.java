package com.android.launcher3;

/** Represents a function that takes eight arguments. */
public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {}

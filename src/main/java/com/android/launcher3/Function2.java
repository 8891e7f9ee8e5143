package com.android.launcher3;

/**
 * Kotlin's two-argument function, as Java code that extends a Kotlin lambda class implements it.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

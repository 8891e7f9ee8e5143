package com.android.launcher3;

/** A value made on first use and kept. */
public interface Lazy<T> extends kotlin.Lazy<T> {
}

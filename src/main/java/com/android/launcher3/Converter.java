/*
 * Generic marker interface typed by an input and an output type, with no methods.
 */
package com.android.launcher3;

public interface Converter<I, O> {
}

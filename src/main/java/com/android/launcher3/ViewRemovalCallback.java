package com.android.launcher3;

import kotlin.jvm.functions.Function0;

/** A function of no arguments. */
public interface ViewRemovalCallback<R> extends Function0<R> {
}

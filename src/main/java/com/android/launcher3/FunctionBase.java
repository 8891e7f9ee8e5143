package com.android.launcher3;

import kotlin.jvm.internal.Lambda;

/** The base of a function object, knowing its number of arguments. */
public abstract class FunctionBase<R> extends Lambda<R> {
    public FunctionBase(int arity) {
        super(arity);
    }
}

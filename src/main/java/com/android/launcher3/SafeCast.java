package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Gives a context element back as a {@link KeyedCloseableBase}, or null when it is not one.
 */
public final class SafeCast implements Function1<CoroutineContext.Element, KeyedCloseableBase> {
    public static final SafeCast INSTANCE = new SafeCast();

    private SafeCast() {
    }

    @Override
    public KeyedCloseableBase invoke(CoroutineContext.Element element) {
        return element instanceof KeyedCloseableBase ? (KeyedCloseableBase) element : null;
    }
}

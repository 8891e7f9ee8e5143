package com.android.launcher3;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Loading this class throws if KeyedBase.KEY or SafeCast.INSTANCE is null.
 */
public abstract class KeyedCloseableBase extends CoroutineDispatcher implements Closeable {
    // Null checks on the base key and the safe-cast used for this class's key.
    static {
        CoroutineDispatcher.Key baseKey = CoroutineDispatcher.Key;
        SafeCast safeCast = SafeCast.INSTANCE;
        Intrinsics.checkParameterIsNotNull(baseKey, "baseKey");
        Intrinsics.checkParameterIsNotNull(safeCast, "safeCast");
    }
}

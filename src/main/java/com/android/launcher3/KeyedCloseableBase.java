package com.android.launcher3;

import java.io.Closeable;

/**
 * Loading this class throws if KeyedBase.KEY or SafeCast.INSTANCE is null.
 */
public abstract class KeyedCloseableBase extends KeyedBase implements Closeable {
    // Null checks on the base key and the safe-cast used for this class's key.
    static {
        KeyedBase.Key baseKey = KeyedBase.KEY;
        SafeCast safeCast = SafeCast.INSTANCE;
        Intrinsics.checkParameterIsNotNull(baseKey, "baseKey");
        Intrinsics.checkParameterIsNotNull(safeCast, "safeCast");
    }
}

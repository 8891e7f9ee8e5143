package com.android.launcher3;

import kotlin.ResultKt;

public final class HashMixer {
    private HashMixer() {
    }

    /** Rethrows the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

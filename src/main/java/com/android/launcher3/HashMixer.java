package com.android.launcher3;

/**
 * Kotlin's coroutine result check, handed on to kotlin.ResultKt.
 */
public final class HashMixer {

    private HashMixer() {
    }

    /** Throws the failure that a resumed coroutine result carries; does nothing for a value. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

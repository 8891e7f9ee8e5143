package com.android.launcher3;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Kotlin's use-block closing and coroutine launch, handed on to the Kotlin libraries.
 */
public final class CipherStep {

    private CipherStep() {
    }

    /** Closes the stream; a failure while closing is added to the one that ended the block. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** Launches the block in the scope with the context; see CoroutineLaunch.launchDefault. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Object block, int mask, Object marker) {
        return CoroutineLaunch.launchDefault(scope, context, start, block, mask, marker);
    }
}

package com.android.launcher3;

import java.io.Closeable;

/**
 * Kotlin's use-block closing, handed on to the Kotlin library.
 */
public final class CipherStep {

    private CipherStep() {
    }

    /** Closes the stream; a failure while closing is added to the one that ended the block. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}

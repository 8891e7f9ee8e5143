package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Launches block in scope on context. Bit 2 of defaults set means start is left at its
     * default; otherwise start is the ordinal of a {@link CoroutineStart}.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start,
            Function2 block, int defaults, Object unused) {
        CoroutineStart mode = (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, context, mode, block);
    }
}

package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' launch with its defaults: bit 1 of mask leaves the context out, bit 2 the
 * start mode (callers pass 2: the block starts at once on the context given).
 */
public final class CoroutineLaunch {

    private CoroutineLaunch() {
    }

    @SuppressWarnings("unchecked")
    public static Job launchDefault(CoroutineScope scope, CoroutineContext context, int start, Object block, int mask, Object marker) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], (Function2) block);
    }
}

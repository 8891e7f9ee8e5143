package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;

/**
 * The context that the backup screen's import runs in: the same IO pool as the other backup tasks.
 */
public final class CoroutineContexts {

    public static final CoroutineContext launchContext = BackgroundDispatcher.instance;

    private CoroutineContexts() {
    }
}

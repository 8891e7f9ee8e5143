package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors that task listeners are called on.
 */
public final class CallbackExecutors {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final Executor MAIN_THREAD = MAIN_HANDLER::post;
}

package com.android.launcher3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The client's connection: the service, and the worker threads that call it.
 */
public abstract class BillingClientCore extends BillingClientBase {
    public final Context context;
    public final String libraryVersion = "3.0.3";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Null until connected. */
    public BillingService service;
    public ExecutorService executor;

    protected BillingClientCore(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Runs the result on the main thread, unless the worker that posts it was interrupted. */
    public static void postResult(BillingClientCore client, Runnable result) {
        if (!Thread.interrupted()) {
            client.mainHandler.post(result);
        }
    }

    /**
     * Runs the call on a worker thread. A call still running after the timeout is cancelled and
     * onTimeout (when given) runs instead.
     */
    public Future<?> submit(Callable<?> callable, long timeoutMillis, Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new PlayBillingThreadFactory(this));
        }
        Future<?> future = executor.submit(callable);
        mainHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                BillingLogger.w("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95d));
        return future;
    }
}

package com.android.launcher3;

import android.util.Log;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A wrapper of a {@link ExecutorService}, used internally to run {@link BlurTask}s.
 */
public final class BlurExecutor {
    /**
     * Uses a single thread on three or fewer cores, otherwise half of them. For example, 8 cores
     * give 4 threads.
     */
    public final static int poolSize = Runtime.getRuntime().availableProcessors() <= 3
            ? 1
            : Runtime.getRuntime().availableProcessors() / 2;
    /**
     * Static, so every BlurExecutor shares this one pool.
     */
    public final static ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(poolSize);
    }

    public BlurExecutor(BlurTaskListener blurTaskListener) {
    }

    /**
     * Run the provided blur callables.
     *
     * @param blurTasks the blur computations
     */
    public void runBlurTasks(Collection<BlurTask> blurTasks) {
        if (blurTasks.size() > 0) {
            try {
                // Blocks until all tasks finish. An interrupt is logged and kept on the thread.
                executor.invokeAll(blurTasks);
            } catch (InterruptedException e) {
                Log.e("BlurExecutor", "invoke blur sub tasks error", e);
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Holder class that lazily creates the shared instance.
     */
    public static class BlurExecutorHolder {
        /**
         * Built on first access to this holder class, which the JVM's class initialization makes
         * thread-safe.
         */
        public static final BlurExecutor instance = new BlurExecutor(null);
    }
}

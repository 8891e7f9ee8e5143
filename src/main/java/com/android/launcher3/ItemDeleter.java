package com.android.launcher3;

import java.util.concurrent.Executor;

/**
 * Deletes home-screen items off the calling thread.
 */
public class ItemDeleter {
    public Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Told when an item is gone. */
    public final class DeleteCallback {
    }
}

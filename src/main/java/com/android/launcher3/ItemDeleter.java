package com.android.launcher3;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Deletes home-screen items off the calling thread: their rows from the launcher's database, then
 * the items from the model.
 */
public class ItemDeleter {
    public Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    public final Context context;
    public final ModelWriter modelWriter;

    public ItemDeleter(Context context, ModelWriter modelWriter) {
        this.context = context;
        this.modelWriter = modelWriter;
    }

    /** Runs the task on the deleter's thread. */
    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    /** The model holds the changed item. */
    public void onItemChanged(ItemInfo item) {
        synchronized (modelWriter) {
            modelWriter.itemsById.put(item.id, item);
        }
    }

    /** Told when an item is gone; deleted counts the items. */
    public final class DeleteCallback {
        public int deleted;

        public void onDeleted() {
            deleted++;
        }
    }
}

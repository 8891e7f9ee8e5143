package com.android.launcher3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The launcher's items by id, and the deletions held back while an undo is possible: they run on
 * executor once the undo time is over.
 */
public class ModelWriter {
    public final HashMap<Integer, ItemInfo> itemsById = new HashMap<>();
    public boolean preparingToUndo;
    public final ArrayList<Runnable> deleteRunnables = new ArrayList<>();
    public Executor executor = Executors2.executor;

    /** Drops the items from the model; their rows are deleted by the caller. */
    public void removeItems(Context context, Collection<? extends ItemInfo> items) {
        for (ItemInfo item : items) {
            itemsById.remove(item.id);
        }
    }
}

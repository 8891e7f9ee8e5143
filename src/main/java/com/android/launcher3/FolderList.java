package com.android.launcher3;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list a settings screen edits (its tabs), in display order.
 */
public class FolderList<T> extends ArrayList<T> {

    /** The list's view: swap, removeAt and notifyItemChanged tell it. */
    public RecyclerView.Adapter<?> adapter;
    /** Runs after removeAt, e.g. to store the list. */
    public Runnable onRemoved;

    @SafeVarargs
    public final void addItems(T... items) {
        Collections.addAll(this, items);
    }

    public List<T> getItems() {
        return this;
    }

    public void swap(int i, int j) {
        Collections.swap(this, i, j);
        adapter.notifyItemMoved(j, i);
    }

    public void removeAt(int position) {
        remove(position);
        adapter.notifyItemRemoved(position);
        onRemoved.run();
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }
}

/*
 * Selection is kept as a set of positions over a fixed list, so apps returns the selected items in
 * position order, not in the order they were chosen.
 */
package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * An {@link ItemSource} over a fixed list; the chosen apps are the selected rows in list order.
 */
public final class ListItemSource implements ItemSource<Object> {
    private final List<?> items;
    /**
     * A TreeSet keeps positions sorted and unique, so selecting a position twice leaves one entry.
     */
    private final TreeSet<Integer> selected = new TreeSet<>();

    public ListItemSource(List<?> items) {
        this.items = items;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(int position) {
        return items.get(position);
    }

    @Override
    public void select(int position) {
        selected.add(position);
    }

    @Override
    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    @Override
    public void toggle(int position) {
        // remove reports whether the position was there; only when it was not is it added, so
        // toggling 3 twice leaves it unselected.
        if (!selected.remove(position)) {
            selected.add(position);
        }
    }

    @Override
    public List<?> apps() {
        List<Object> apps = new ArrayList<>();
        for (int position : selected) {
            apps.add(items.get(position));
        }
        return apps;
    }
}

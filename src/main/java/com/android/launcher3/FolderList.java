package com.android.launcher3;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The list a settings screen edits (its tabs), in display order.
 */
public class FolderList<T> extends ArrayList<T> {

    @SafeVarargs
    public final void addItems(T... items) {
        Collections.addAll(this, items);
    }
}

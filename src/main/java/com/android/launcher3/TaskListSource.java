package com.android.launcher3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list that the measurement's configuration entries are registered in.
 */
public final class TaskListSource {
    public static final List<Entry> items = Collections.synchronizedList(new ArrayList<>());

    private TaskListSource() {
    }

    /** One registered entry. */
    public static final class Entry {
    }
}

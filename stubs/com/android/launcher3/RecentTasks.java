package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the system's recent tasks service: no system keeps tasks here, so it holds the
 * tasks that a test sets, records each removal, and starts (or pins) a task only when it holds it.
 */
public final class RecentTasks {
    public static final List<TaskRecord> tasks = new ArrayList<>();
    public static final List<Integer> removed = new ArrayList<>();
    /** The task last brought to the front, or -1; and whether its screen was pinned. */
    public static int started = -1;
    public static boolean pinned;

    private RecentTasks() {
    }

    public static void removeTask(int taskId) {
        removed.add(taskId);
        tasks.removeIf(record -> record.task.key.id == taskId);
    }

    /** The task's thumbnail is the one the record holds; done hears of it once it is there. */
    public static void loadThumbnail(TaskRecord record, Consumer<Object> done) {
        done.accept(record.thumbnail);
    }

    /** Brings the task to the front (pinning its screen when asked); result tells whether it could. */
    public static void startActivityFromRecents(int taskId, boolean pin, Consumer<Object> result) {
        boolean known = tasks.stream().anyMatch(record -> record.task.key.id == taskId);
        if (known) {
            started = taskId;
            pinned = pin;
        }
        result.accept(known);
    }
}

package com.android.launcher3;

import java.util.ArrayDeque;

/**
 * Runs its tasks one at a time in the order they came: a task enqueued while another runs waits
 * until those before it have run.
 */
public final class TaskQueue {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    /** Whether no task waits. */
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void enqueue(Runnable runnable) {
        queue.add(runnable);
        if (running) {
            return;
        }
        running = true;
        try {
            Runnable next;
            while ((next = queue.poll()) != null) {
                next.run();
            }
        } finally {
            running = false;
        }
    }
}

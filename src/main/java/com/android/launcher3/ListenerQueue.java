/*
 * Queues completion listeners and hands a result to each one exactly once, letting only one thread
 * drain the queue at a time; listeners are removed as they are called.
 */
package com.android.launcher3;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
    @GuardedBy("mLock")
    public Queue<TaskCompleteListener> pendingListeners;
    @GuardedBy("mLock")
    public boolean dispatching;
    public final Object lock = new Object();

    public final void addListener(TaskCompleteListener listener) {
        synchronized (this.lock) {
            if (this.pendingListeners == null) {
                this.pendingListeners = new ArrayDeque<>();
            }

            this.pendingListeners.add(listener);
        }
    }

    public final void dispatchResult(TaskResult<TResult> result) {
        TaskCompleteListener listener;
        synchronized (this.lock) {
            if (this.pendingListeners == null) {
                return;
            }

            // Another thread is already draining; this call returns at once, and listeners queued
            // meanwhile get that drain's result instead.
            if (this.dispatching) {
                return;
            }

            this.dispatching = true;
        }

        while (true) {
            synchronized (this.lock) {
                if ((listener = this.pendingListeners.poll()) == null) {
                    this.dispatching = false;
                    return;
                }
            }

            // Called outside the lock so a slow listener does not block addListener on other
            // threads.
            listener.onLocationComplete(result);
        }
    }
}

/*
 * Runs registered frame tasks once per display frame, with one scheduler per thread.
 * FrameRunner.run stamps lastFrameTime and calls each non-null task whose scheduled start in
 * frameTimes has passed, or which has no entry there. It strips null slots when callbacksDirty is
 * set, then posts itself to the Choreographer again while any tasks remain, so frames stop being
 * requested once the list is empty.
 */
package com.android.launcher3;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public class FrameScheduler {
    public final FrameRunner frameRunner = new FrameRunner();
    public final SimpleArrayMap<FrameTask, Long> frameTimes = new SimpleArrayMap<>();
    /**
     * Null entries mark removed tasks; they are skipped during a frame and stripped only after
     * callbacksDirty is set.
     */
    public final ArrayList<FrameTask> callbacks = new ArrayList<>();
    public long lastFrameTime = 0L;
    public boolean callbacksDirty = false;
    public static final ThreadLocal<FrameScheduler> threadInstance = new ThreadLocal<>();
    public FrameStrategy strategy;

    /**
     * Each thread gets its own scheduler, created on that thread's first call.
     */
    public static FrameScheduler getInstance() {
        if (threadInstance.get() == null) {
            threadInstance.set(new FrameScheduler());
        }
        return threadInstance.get();
    }

    public abstract static class FrameStrategy {
        public final FrameRunner frameRunner;

        public FrameStrategy(FrameRunner runner) {
            this.frameRunner = runner;
        }
    }

    public static class ChoreographerFrameStrategy extends FrameStrategy {
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = j -> frameRunner.run();

        public ChoreographerFrameStrategy(FrameRunner runner) {
            super(runner);
        }
    }

    public interface FrameTask {
        boolean onFrame(long timestamp);
    }

    public class FrameRunner {
        public void run() {
            lastFrameTime = SystemClock.uptimeMillis();
            FrameScheduler scheduler = FrameScheduler.this;
            long currentTime = lastFrameTime;
            long lastTime = SystemClock.uptimeMillis();
            // size() is read on every pass, so tasks appended by a callback run in the same frame.
            for (int i = 0; i < scheduler.callbacks.size(); ++i) {
                FrameTask callback = scheduler.callbacks.get(i);
                if (callback == null) {
                    continue;
                }
                boolean passedTime = true;
                Long scheduledTime = scheduler.frameTimes.getOrDefault(callback, null);
                if (scheduledTime != null) {
                    // The start time must be strictly earlier than now: an entry at 1000 with the
                    // clock at 1000 waits, while at 1001 the task runs and its entry is dropped,
                    // so later frames run it unconditionally.
                    passedTime = scheduledTime < lastTime;
                    if (passedTime) {
                        scheduler.frameTimes.remove(callback);
                    }
                }
                if (passedTime) {
                    callback.onFrame(currentTime);
                }
            }
            if (scheduler.callbacksDirty) {
                // Walking backwards keeps the indices of unvisited entries stable while nulls are
                // removed.
                for (int i = scheduler.callbacks.size() - 1; i >= 0; --i) {
                    FrameTask cb = scheduler.callbacks.get(i);
                    if (cb == null) {
                        scheduler.callbacks.remove(i);
                    }
                }
                scheduler.callbacksDirty = false;
            }
            // Keep requesting frames while callbacks remain
            if (scheduler.callbacks.size() > 0) {
                if (scheduler.strategy == null) {
                    scheduler.strategy = new ChoreographerFrameStrategy(frameRunner);
                }
                // Any strategy set here must be a ChoreographerFrameStrategy, or this cast throws.
                ChoreographerFrameStrategy strategyImpl = (ChoreographerFrameStrategy) scheduler.strategy;
                strategyImpl.choreographer.postFrameCallback(strategyImpl.frameCallback);
            }
        }
    }
}

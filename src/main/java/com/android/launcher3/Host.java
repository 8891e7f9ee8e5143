package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Puts states into power save once an interval has passed; each state's pending switch waits on
 * the main thread's queue, tagged with the state.
 */
public class Host {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long timeout;
    public boolean timedOut;

    /** Drops the state's pending switches. */
    public void cancelPending(State state) {
        handler.removeCallbacksAndMessages(state);
    }

    public void updateTimeout(long time, boolean timedOut) {
        this.timeout = time;
        this.timedOut = timedOut;
    }

    /** After interval ms, the state goes into power save with count, when enabled. */
    public static void scheduleGoPowerSave(Host host, State state, int count, long interval,
            boolean reschedule, boolean enabled) {
        host.handler.postAtTime(() -> {
            state.powerSave = enabled;
            state.count = count;
        }, state, SystemClock.uptimeMillis() + interval);
    }
}

/*
 * Runnable holding a host, a state and timing values. When run, it cancels the host's pending work
 * for that state and updates the timeout to the stored time. It then schedules go-power-save with
 * the stored count, interval and enabled flag, passing true in the fixed position.
 */
package com.android.launcher3;

public final class RunnableNotifier implements Runnable {
    public final Host host;
    public final State state;
    public final long time;
    public final int count;
    public final long interval;
    public final boolean enabled;

    public RunnableNotifier(Host host, State state, long time, int count, long interval, boolean enabled) {
        this.host = host;
        this.state = state;
        this.time = time;
        this.count = count;
        this.interval = interval;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.host.cancelPending(this.state);
        this.host.updateTimeout(this.time, false);
        Host.scheduleGoPowerSave(this.host, this.state, this.count, this.interval, true, this.enabled);
    }
}

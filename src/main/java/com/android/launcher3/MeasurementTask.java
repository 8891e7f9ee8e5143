package com.android.launcher3;

/**
 * A call on the measurement service, deferred until it runs; it keeps the time it was made.
 */
public abstract class MeasurementTask implements Runnable {
    public final long timestamp = System.currentTimeMillis();

    public MeasurementTask(MeasurementHost host, boolean timed) {
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}

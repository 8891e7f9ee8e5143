package com.android.launcher3;

import android.location.Location;

/**
 * Stand-in for Play services' fused location client (a host that can't run here): it answers
 * every location call from a settable last location ({@link #lastLocation}, null when none).
 */
public class LocationClient {
    public static Location lastLocation;

    /** Runs the call's runner at once; the returned task completes with its answer. */
    public TaskResult runApiCall(int type, RemoteCall call) {
        PendingTask task = new PendingTask();
        call.runner.run(task);
        return task;
    }

    /** The last known location: a task already complete with {@link #lastLocation}. */
    public PendingTask<Location> getLastLocation() {
        PendingTask<Location> task = new PendingTask<>();
        task.setResult(lastLocation);
        return task;
    }
}

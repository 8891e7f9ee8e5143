package com.android.launcher3;

/**
 * Stand-in for Play services' "current location" call (see {@link LocationClient}): answers
 * with the client's last location.
 */
public final class CurrentLocationApiCall {
    public final LocationClient client;
    public final InternalLocationRequest request;

    public CurrentLocationApiCall(LocationClient client, InternalLocationRequest request) {
        this.client = client;
        this.request = request;
    }

    void run(PendingTask task) {
        task.setResult(LocationClient.lastLocation);
    }
}

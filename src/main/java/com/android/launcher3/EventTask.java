package com.android.launcher3;

import android.os.Bundle;

/**
 * Logs an app's error event ("_err") with its parameters through the forwarder's service.
 */
public final class EventTask implements Runnable {
    public final MeasurementEventForwarder forwarder;
    public final String appId;
    public final Bundle params;

    public EventTask(MeasurementEventForwarder forwarder, String appId, Bundle params) {
        this.forwarder = forwarder;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public void run() {
        forwarder.delegate.logEvent(appId, "_err", params);
    }
}

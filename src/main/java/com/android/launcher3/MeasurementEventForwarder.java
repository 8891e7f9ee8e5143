/*
 * Passes failure reports straight to the measurement service's logFailure, and turns events with a
 * known app id into EventTask jobs posted on the service's executor.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class MeasurementEventForwarder implements FailureListener, EventListener {

    public final MeasurementService delegate;

    public MeasurementEventForwarder(MeasurementService measurementService, int variant) {
        this.delegate = measurementService;
    }

    @Override
    public void onFailure(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        delegate.logFailure(str, i, th, bArr, map);
    }

    @Override
    public void onEvent(String appId, String name, Bundle bundle) {
        // TextUtils.isEmpty covers both null and empty ids; such events are dropped, with an error
        // logged only when an AppMeasurement is available.
        if (TextUtils.isEmpty(appId)) {
            com.google.android.gms.measurement.internal.AppMeasurement measurement = delegate.appMeasurement;
            if (measurement != null) {
                measurement.getLogger().error.log("AppId not known when logging event", "_err");
                return;
            }
            return;
        }
        delegate.getExecutor().post(new EventTask(this, appId, bundle));
    }
}

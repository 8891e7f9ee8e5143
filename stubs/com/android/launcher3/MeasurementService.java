package com.android.launcher3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play services' measurement service, whose store and upload are not here: it logs
 * upload failures, keeps the events that it is given in memory, and runs its work on the main
 * thread's queue.
 */
public class MeasurementService {
    public com.google.android.gms.measurement.internal.AppMeasurement appMeasurement;
    public final Worker worker = new Worker();
    /** Each logged event as "appId/name/params". */
    public final List<String> events = new ArrayList<>();

    public void logFailure(String appId, int status, Throwable error, byte[] response, Map<String, List<String>> headers) {
        Log.w("FA", "Network upload failed. appId, status: " + appId + ", " + status, error);
    }

    public Worker getExecutor() {
        return worker;
    }

    public void logEvent(String appId, String name, Bundle params) {
        events.add(appId + "/" + name + "/" + params);
    }

    /** The measurement's worker. */
    public static final class Worker {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void post(Runnable task) {
            handler.post(task);
        }
    }
}

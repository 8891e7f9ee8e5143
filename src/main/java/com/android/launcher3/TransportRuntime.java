package com.android.launcher3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Sends logged events to their backends: the registered backends by name, the executor that
 * deliveries run on, and the scheduler of each backend's upload.
 */
public final class TransportRuntime {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Map<String, TransportBackend> backends = new HashMap<>();
    public final Executor executor;
    public final TransportScheduler scheduler;

    public TransportRuntime(Executor executor, TransportScheduler scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }
}

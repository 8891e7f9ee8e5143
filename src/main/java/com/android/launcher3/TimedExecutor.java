package com.android.launcher3;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * A pool of HTTP connections: at most maxIdleConnections idle ones are kept, each for at most the
 * keep-alive time; the cleanup loop closes the others.
 */
public final class TimedExecutor {
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public boolean cleanupRunning;

    public TimedExecutor(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
    }

    /** The calls still using connection; calls collected without being closed no longer count. */
    public int countActiveUses(PooledConnection connection, long now) {
        Iterator<Reference<Object>> it = connection.allocations.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        return connection.allocations.size();
    }
}

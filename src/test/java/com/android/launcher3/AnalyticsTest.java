/*
 * Tests two analytics paths with Robolectric. AnalyticsListener filters events by origin and by
 * EventFilter's blocked names, then hands them to the dispatcher held in an AnalyticsHolder.
 * AnalyticsTask calls the measurement service held in a MeasurementHost only when it runs, and
 * picks the call from what it was built with.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Analytics events handed on to the crash reports, and deferred measurement calls. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void onlyNonCrashUnblockedEventsAreDispatched() {
        List<Bundle> sent = new ArrayList<>();
        AnalyticsHolder holder = new AnalyticsHolder();
        holder.service = (AnalyticsEventDispatcher) (kind, event) -> sent.add(event);
        AnalyticsListener listener = new AnalyticsListener(holder);
        // blockedEvents is reached through the class rather than the listener, so this name is
        // shared static state, not part of this listener's setup.
        EventFilter.blockedEvents.add("blocked");
        Bundle params = new Bundle();
        // Only the last of these four events gets through: a crash origin, a blocked name and a
        // null origin are each dropped.
        listener.onEvent("crash", "open", params, 1L);
        listener.onEvent("app", "blocked", params, 2L);
        listener.onEvent(null, "open", params, 3L);
        listener.onEvent("app", "open", params, 4L);
        assertEquals(1, sent.size());
        assertEquals("open", sent.get(0).getString("name"));
        assertEquals(4L, sent.get(0).getLong("timestampInMillis"));
        // The dispatched Bundle carries the caller's params as the same instance, with the fourth
        // call's timestamp beside the name.
        assertSame(params, sent.get(0).getBundle("params"));
    }

    @Test
    public void measurementTasksCallTheServiceWhenRunAndNeedIt() {
        MeasurementHost host = new MeasurementHost();
        Bundle property = new Bundle();
        AnalyticsTask task = new AnalyticsTask(host, property);
        // The service is looked up when the task runs, so a task built before host.service is set
        // throws at run time.
        assertThrows(NullPointerException.class, task::run);
        List<Object> calls = new ArrayList<>();
        MeasurementListener listener = new MeasurementListener() { };
        host.service = new MeasurementEventListenerRegistrar() {
            @Override
            public void setConditionalUserProperty(Bundle bundle, long timestamp) {
                calls.add(bundle);
                calls.add(timestamp);
            }

            @Override
            public void registerOnMeasurementEventListener(MeasurementListener l) {
                calls.add(l);
            }
        };
        task.run();
        new AnalyticsTask(host, listener).run();
        // A Bundle task sets a conditional user property stamped with the task's own timestamp; a
        // listener task registers that listener.
        assertEquals(List.of(property, task.timestamp, listener), calls);
    }
}

/*
 * A runnable that, when run, asks the runtime's scheduler to schedule an upload for the stored
 * transport context, passing 1 as the second argument.
 */
package com.android.launcher3;

/** Hands an event to the scheduler of its backend's upload. */
public final class EventDelivery implements Runnable {
    public final TransportRuntime runtime;
    public final TransportContext context;
    public final EventInternal event;

    public EventDelivery(TransportRuntime runtime, TransportContext context, EventInternal event) {
        this.runtime = runtime;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        runtime.scheduler.schedule(context, 1);
    }
}

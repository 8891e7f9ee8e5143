package com.android.launcher3;

/**
 * The event bus of an EventBusHost.
 */
public class DefaultEventBus implements EventBus<Object, EventBusEntry> {
    public final EventBusHost host;

    public DefaultEventBus(EventBusHost host) {
        this.host = host;
    }
}

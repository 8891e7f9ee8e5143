/*
 * Owns an event bus created as a DefaultEventBus bound to this host; DefaultInstanceHolder keeps
 * one shared instance.
 */
package com.android.launcher3;

public class EventBusHost {

    public EventBus<Object, EventBusEntry> eventBus;

    public EventBusHost(DefaultEventBus unused) {
        this.eventBus = new DefaultEventBus(this);
    }

    public static class DefaultInstanceHolder {
        public static final EventBusHost INSTANCE = new EventBusHost(null);
    }
}

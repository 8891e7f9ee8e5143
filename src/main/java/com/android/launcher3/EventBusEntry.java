package com.android.launcher3;

/**
 * An event on an EventBus.
 */
public class EventBusEntry {
}

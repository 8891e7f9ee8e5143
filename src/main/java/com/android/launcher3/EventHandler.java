package com.android.launcher3;

/**
 * An event handed to subscribers.
 */
public class EventHandler {
}

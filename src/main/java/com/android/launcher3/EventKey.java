package com.android.launcher3;

/**
 * A subscriber of events.
 */
public interface EventKey {
    void dispatch(EventHandler event);
}

package com.android.launcher3;

/**
 * A listener registered in a ListenerRegistry.
 */
public interface ContextListener {
}

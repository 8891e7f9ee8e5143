package com.android.launcher3;

/**
 * Carries events of type E published under keys of type K.
 */
public interface EventBus<K, E> {
}

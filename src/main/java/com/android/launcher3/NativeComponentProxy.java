package com.android.launcher3;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands for the native crash component until it is available, then hands on to it.
 */
public final class NativeComponentProxy {

    public final AtomicReference<NativeComponent> availableProvider = new AtomicReference<>();
}

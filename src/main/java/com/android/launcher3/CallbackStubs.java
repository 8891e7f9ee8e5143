/*
 * Static no-op handlers whose parameters are a lifecycle owner and a lifecycle event, one for each
 * main Lifecycle event from create through destroy; each ignores both arguments and returns at
 * once.
 */
package com.android.launcher3;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;

/**
 * A collection of empty static callback methods.
 */
public final class CallbackStubs {
    public static void onCreate(LifecycleOwner lifecycleOwner, Event event) {}
    public static void onStart(LifecycleOwner lifecycleOwner, Event event) {}
    public static void onResume(LifecycleOwner lifecycleOwner, Event event) {}
    public static void onPause(LifecycleOwner lifecycleOwner, Event event) {}
    public static void onStop(LifecycleOwner lifecycleOwner, Event event) {}
    public static void onDestroy(LifecycleOwner lifecycleOwner, Event event) {}
}

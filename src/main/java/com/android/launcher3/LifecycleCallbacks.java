package com.android.launcher3;

/**
 * Lifecycle callbacks.
 */
public interface LifecycleCallbacks extends Lifecycle {
    /**
     * Each callback receives the Event that triggered it.
     */
    void onCreate(Event event);
    void onStart(Event event);
    void onResume(Event event);
    void onPause(Event event);
    void onStop(Event event);
    void onDestroy(Event event);
}

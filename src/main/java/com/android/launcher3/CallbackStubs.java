package com.android.launcher3;

/**
 * A collection of empty static callback methods.
 */
public final class CallbackStubs {
    /**
     * Each method ignores both arguments and does nothing.
     */
    public static void onCreate(ViewHost2 viewHost2, Event event) {}
    public static void onStart(ViewHost2 viewHost2, Event event) {}
    public static void onResume(ViewHost2 viewHost2, Event event) {}
    public static void onPause(ViewHost2 viewHost2, Event event) {}
    public static void onStop(ViewHost2 viewHost2, Event event) {}
    public static void onDestroy(ViewHost2 viewHost2, Event event) {}
}

package com.android.launcher3;

/** Applies the shortcut update asked for at a time; DeferredCallback kind 0 runs it. */
public interface ShortcutUpdater {
    void applyUpdate(long timestamp);
}

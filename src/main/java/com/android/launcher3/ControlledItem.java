package com.android.launcher3;

/**
 * An item that an ItemController runs at its scheduled time.
 */
public interface ControlledItem {
    void run(int index, boolean flag);
}

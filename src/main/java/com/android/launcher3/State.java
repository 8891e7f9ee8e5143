package com.android.launcher3;

/**
 * A state that a Host puts into power save.
 */
public final class State {
    public boolean powerSave;
    /** The count given with the last switch into power save. */
    public int count;
}

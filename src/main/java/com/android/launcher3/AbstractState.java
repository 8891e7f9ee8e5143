package com.android.launcher3;

/**
 * A state that may come from a parent state.
 */
public abstract class AbstractState {
    public final AbstractState parent;

    protected AbstractState(AbstractState parent) {
        this.parent = parent;
    }
}

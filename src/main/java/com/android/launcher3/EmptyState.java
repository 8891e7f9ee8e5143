/*
 * A state built with null passed to its parent, shared as INSTANCE.
 */
package com.android.launcher3;

public final class EmptyState extends AbstractState {
    public static final EmptyState INSTANCE = new EmptyState();

    public EmptyState() {
        super(null);
    }
}

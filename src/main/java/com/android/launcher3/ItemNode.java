package com.android.launcher3;

/**
 * An item of a tree that solver passes visit.
 */
public class ItemNode {
    /** Visits this item in a pass that uses the given solver cache. */
    public void dispatch(EvaluationContext evaluationContext) {
    }

    /** Brings the item back to its starting state. */
    public void reset() {
    }
}

package com.android.launcher3;

/**
 * A key and its value.
 */
public final class PrefEntry<A, B> {
    public final A first;
    public final B second;

    public PrefEntry(A first, B second) {
        this.first = first;
        this.second = second;
    }
}

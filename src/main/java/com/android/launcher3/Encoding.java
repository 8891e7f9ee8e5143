package com.android.launcher3;

/**
 * The name of the format an event's payload is written in.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}

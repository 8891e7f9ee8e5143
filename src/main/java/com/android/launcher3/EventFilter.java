package com.android.launcher3;

import java.util.HashSet;
import java.util.Set;

/**
 * The analytics events that are not passed on.
 */
public final class EventFilter {

    public static final Set<String> blockedEvents = new HashSet<>();

    private EventFilter() {
    }
}

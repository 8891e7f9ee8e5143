package com.android.launcher3;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds values by key.
 */
public final class ValueProvider {
    public final Map<LookupKey, Object> values = new HashMap<>();
    /** Where a context's upload work is scheduled again. */
    public TransportScheduler scheduler;
}

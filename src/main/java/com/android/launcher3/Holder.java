package com.android.launcher3;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of values from providers: providers are queued until the values are first asked for.
 */
public final class Holder {
    public volatile Set<Object> state;
    public final Set<Provider> set = ConcurrentHashMap.newKeySet();
}

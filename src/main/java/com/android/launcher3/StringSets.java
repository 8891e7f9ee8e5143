package com.android.launcher3;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class StringSets {
    private StringSets() {
    }

    /** The strings as a set, in their first order. */
    public static Set<String> toStringSet(List<String> list) {
        return new LinkedHashSet<>(list);
    }
}

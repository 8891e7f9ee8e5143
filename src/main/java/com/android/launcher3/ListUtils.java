package com.android.launcher3;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** List helpers. */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}

/*
 * Compares icon packs by label regardless of case, so "alpha" sorts before "Beta". One shared
 * instance serves all callers, since it holds no state.
 */
package com.android.launcher3;

import java.util.Comparator;

/** Orders icon packs by their label, ignoring case. */
public final class IconPackComparator implements Comparator<IconPackListener.IconPackInfo> {
    public static final IconPackComparator INSTANCE = new IconPackComparator();

    private IconPackComparator() {
    }

    @Override
    public int compare(IconPackListener.IconPackInfo a, IconPackListener.IconPackInfo b) {
        return a.label.compareToIgnoreCase(b.label);
    }
}

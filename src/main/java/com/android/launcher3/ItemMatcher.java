package com.android.launcher3;

import java.util.HashSet;
import java.util.Map;

/**
 * Picks home-screen items.
 */
public interface ItemMatcher {

    boolean matches(ItemInfo item);

    /** The items of the map that match. */
    default HashSet<ItemInfo> filterItems(Map<?, ItemInfo> itemsById) {
        final HashSet<ItemInfo> items = new HashSet<>();
        for (ItemInfo item : itemsById.values()) {
            if (item != null && matches(item)) {
                items.add(item);
            }
        }
        return items;
    }
}

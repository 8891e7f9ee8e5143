package com.android.launcher3;

/**
 * Names the item a drawable is loaded for.
 */
public final class ItemKey {
}

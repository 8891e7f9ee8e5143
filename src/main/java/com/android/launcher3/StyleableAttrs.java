/*
 * Groups attribute resource ids into fixed arrays, one per kind of view. A value's index in its
 * array is its position in the list, so reordering entries shifts every later index.
 */
package com.android.launcher3;

public final class StyleableAttrs {

    public static final int[] toolbarAttrs = {
            16842960,
            2130968875,
            2130968939,
            2130968949,
            2130969113,
            2130969384,
            2130969385,
            2130969386,
            2130969387
    };

    public static final int[] textAttrs = {
            16842755,
            16843245,
            2130968639,
            2130969331
    };

    public static final int[] progressAttrs = {
            16844014,
            2130968576,
            2130969281,
            2130969648
    };

    public static final int[] iconAttrs = {
            2130969484
    };

    /**
     * Shares its second id, 16842960, with the first entry of toolbarAttrs.
     */
    public static final int[] layoutAttrs = {
            16842753,
            16842960
    };

}

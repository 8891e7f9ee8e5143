package com.android.launcher3;

import android.view.View;

/**
 * A paged container of views.
 */
public class PagedView {

    /** Picks the children a page operation applies to. */
    public interface ChildFilter {
        boolean accept(View view);
    }
}

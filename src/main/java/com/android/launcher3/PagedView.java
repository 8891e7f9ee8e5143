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

    public int currentPage;
    /** Whether the pages are laid out and may be scrolled. */
    public boolean ready;

    public void resetScroll() {
        currentPage = 0;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}

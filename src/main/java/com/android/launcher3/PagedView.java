package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A paged container of views: each child is a page, and only the current one shows.
 */
public class PagedView extends FrameLayout {

    /** Picks the children a page operation applies to. */
    public interface ChildFilter {
        boolean accept(View view);
    }

    public int currentPage;
    /** Whether the pages are laid out and may be scrolled. */
    public boolean ready;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetScroll() {
        setCurrentPage(0);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Shows the page, kept within the pages there are. */
    public void setCurrentPage(int page) {
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentPage ? VISIBLE : GONE);
        }
    }
}

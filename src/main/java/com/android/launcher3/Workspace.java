package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.pageindicators.PageIndicatorDots;
import com.android.launcher3.pageindicators.WorkspacePageIndicator;

import java.util.Set;

import projekt.launcher.App;

/**
 * The home screen's pages: one CellLayout each.
 */
public class Workspace extends PagedView {
    /** The page shown, which the default page button can make the default. */
    public int defaultPage;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The dots under the pages: one for each page, the page shown marked. */
    public PageIndicatorDots pageIndicator;
    /** The line that stands for the dots when the settings choose that style. */
    public WorkspacePageIndicator pageIndicatorLine;

    @Override
    public void setCurrentPage(int page) {
        super.setCurrentPage(page);
        defaultPage = currentPage;
        pageIndicator.markersCount = getChildCount();
        pageIndicator.animateToPosition(currentPage);
        pageIndicatorLine.setActivePage(currentPage, getChildCount());
    }

    /** Back on the first page, the indicator's dots slide back to it too. */
    @Override
    public void resetScroll() {
        super.resetScroll();
        new DispatchingRunnable(pageIndicator).run();
    }

    /** The page the home screen opens on, as the settings store it. */
    public int getStoredDefaultPage() {
        return App.getPrefs().prefs.getInt("default_page_id", 0);
    }

    /** Set while an item is being put in its cell. */
    public boolean placementPending;
    public AppContextHolder appContextHolder;
    /** The cell, across and down, that an item is put in next. */
    public final int[] tmpCellXY = new int[2];

    /** The layout refresh waiting for the pages, or null; it runs once currentState reaches 7. */
    public Runnable pendingRefresh;
    /** How far the home screen's loading has come: 7 and above, its pages are bound. */
    public static int currentState;

    /** Runs the waiting refresh once and lays the pages out again. */
    public void refreshLayout() {
        final Runnable refresh = pendingRefresh;
        pendingRefresh = null;
        refresh.run();
        requestLayout();
    }

    /** The size, in pixels, of the item's cells on the page shown. */
    public int[] computeSize(ItemInfo item) {
        CellLayout page = (CellLayout) getChildAt(currentPage);
        return new int[] {page.getWidth() / page.countX * item.spanX, page.getHeight() / page.countY * item.spanY};
    }

    /** Whether content is shown over the workspace. */
    public boolean contentsShown;
    public Launcher launcher;

    /** Hands each item view of the pages and of the dock to the callback. */
    public void mapOverItems(WorkspaceCallback callback) {
        java.util.List<ViewGroup> cells = new java.util.ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cells.add((ViewGroup) getChildAt(i));
        }
        cells.add(launcher.findViewById(projekt.launcher.R.id.hotseat_cells));
        for (ViewGroup cell : cells) {
            for (int i = 0; i < cell.getChildCount(); i++) {
                View view = cell.getChildAt(i);
                if (view.getTag() instanceof ItemInfo) {
                    callback.acceptItemView((ItemInfo) view.getTag(), view);
                }
            }
        }
    }

    /** Removes the item views, tagged with their items, that the matcher takes. */
    public void removeItemsByMatcher(ItemMatcher matcher) {
        if (launcher != null && launcher.rootView instanceof ViewGroup) {
            removeMatching((ViewGroup) launcher.rootView, matcher);
        }
    }

    private static void removeMatching(ViewGroup group, ItemMatcher matcher) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            final View child = group.getChildAt(i);
            if (child.getTag() instanceof ItemInfo && matcher.matches((ItemInfo) child.getTag())) {
                group.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                removeMatching((ViewGroup) child, matcher);
            }
        }
    }

    /**
     * Called for each item view of the workspace. The two names are one call: an implementer
     * overrides either, and each hands on to the other.
     */
    public interface WorkspaceCallback {
        default boolean applyPromiseState(ItemInfo info, View view) {
            return acceptItemView(info, view);
        }

        default boolean acceptItemView(ItemInfo info, View view) {
            return applyPromiseState(info, view);
        }
    }

    /** A set of workspace items whose views are looked for. */
    public static final class WorkspaceItems {
        public final Set<ItemInfo> items;

        public WorkspaceItems(Set<ItemInfo> items) {
            this.items = items;
        }
    }
}

package com.android.launcher3;

import android.view.View;

import java.util.Set;

/**
 * The home screen's pages.
 */
public class Workspace {
    /** Whether content is shown over the workspace. */
    public boolean contentsShown;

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

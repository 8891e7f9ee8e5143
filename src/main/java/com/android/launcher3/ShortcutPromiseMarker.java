/*
 * Workspace callback that updates the promise state of shortcut icons whose items are in its set.
 */
package com.android.launcher3;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashSet;

public class ShortcutPromiseMarker implements Workspace.WorkspaceCallback {
    public final HashSet items;

    public ShortcutPromiseMarker(Workspace workspace, HashSet hashSet) {
        // The workspace argument is not kept; only the set is.
        this.items = hashSet;
    }

    @Override
    public boolean applyPromiseState(ItemInfo itemInfo, View view) {
        if (itemInfo instanceof ShortcutInfo && (view instanceof BubbleTextView) && this.items.contains(itemInfo)) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
            BubbleTextView bubbleTextView = (BubbleTextView) view;
            Drawable drawable = bubbleTextView.icon;
            // Loading means the icon is a PromiseDrawable not yet ready; a promise item with a
            // ready icon passes true, a promise item still loading passes false.
            boolean isLoading = drawable instanceof PromiseDrawable && !((PromiseDrawable) drawable).ready;
            bubbleTextView.setPromiseState(shortcutInfo, shortcutInfo.isPromise() != isLoading);

        }
        // Returns false on every path, including after updating a matching view.
        return false;
    }
}

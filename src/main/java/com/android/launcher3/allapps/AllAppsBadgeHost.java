package com.android.launcher3.allapps;

import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.NotificationKey;
import com.android.launcher3.folder.FolderIcon;

import java.util.Set;

/**
 * Walks the icons and folder icons under a view (the home screen's pages, dock and drawer) to show
 * the dots of the apps whose notifications changed.
 */
public class AllAppsBadgeHost {
    public final ViewGroup root;
    /** The key of the icon being looked at, made again from each item. */
    public final NotificationKey packageUserKey = new NotificationKey(null, null);

    public AllAppsBadgeHost(ViewGroup root) {
        this.root = root;
    }

    public void updateNotificationDots(Set<NotificationKey> updatedKeys) {
        visit(root, new DrawerBadgeUpdater(this, updatedKeys));
    }

    private static void visit(ViewGroup group, IconVisitor visitor) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FolderIcon) {
                visitor.updateFolderBadges((FolderIcon) child);
            } else if (child instanceof BubbleTextView) {
                visitor.applyItemBadge((BubbleTextView) child);
            } else if (child instanceof ViewGroup) {
                visit((ViewGroup) child, visitor);
            }
        }
    }

    /** Shows the dots of one icon or folder icon. */
    public interface IconVisitor {
        void updateFolderBadges(FolderIcon icon);

        void applyItemBadge(BubbleTextView view);
    }
}

/*
 * Refreshes badges on drawer icons whose package-user key is in the updated set. applyItemBadge
 * refills the host's shared packageUserKey for each item before the set lookup, so calls must not
 * overlap. updateFolderBadges first reapplies each child icon's badge, then rebuilds the folder
 * badge from every content item.
 */
package com.android.launcher3.allapps;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.AppContextHolder;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.FolderBadgeInfo;
import com.android.launcher3.folder.FolderIcon;

import java.util.ArrayList;
import java.util.Set;

import projekt.launcher.providers.DrawerFolderInfo;

/**
 * Refreshes badges on drawer icons and drawer folders whose package keys are in the updated set.
 */
public class DrawerBadgeUpdater implements AllAppsBadgeHost.IconVisitor {
    public final AllAppsBadgeHost host;
    /**
     * Raw set, checked by contains against host.packageUserKey, so entries must compare equal to
     * that key.
     */
    public final Set updatedKeys;

    public DrawerBadgeUpdater(AllAppsBadgeHost host, Set updatedKeys) {
        this.host = host;
        this.updatedKeys = updatedKeys;
    }

    public void updateFolderBadges(FolderIcon icon) {
        // Folders not tagged DrawerFolderInfo return untouched.
        if (!(icon.getTag() instanceof DrawerFolderInfo)) return;
        // The cast through raw ArrayList lets children be iterated as BubbleTextView, each getting
        // the same key check.
        for (BubbleTextView iv : (ArrayList<BubbleTextView>) (ArrayList) icon.getIconViews()) applyItemBadge(iv);
        AppContextHolder badgeProvider =
                IconPackHost.getInstance().appContextHolder;
        com.android.launcher3.FolderInfo info = (DrawerFolderInfo) icon.getTag();
        // Folder badge aggregates the badges of all its contents.
        FolderBadgeInfo bInfo =
                new FolderBadgeInfo();
        for (com.android.launcher3.ShortcutInfo si : info.contents)
            bInfo.addBadgeInfo(badgeProvider.getBadgeInfoForItem(si));
        icon.setBadgeInfo(bInfo);
    }

    public void applyItemBadge(BubbleTextView v) {
        if (v.getTag() instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) v.getTag();
            // A false return from updateFromItemInfo skips the lookup and leaves the badge as it
            // was.
            if (host.packageUserKey.updateFromItemInfo(info) &&
                    updatedKeys.contains(host.packageUserKey))
                v.applyBadgeState(info, true);
        }
    }
}

package projekt.launcher.providers;

import com.android.launcher3.FolderInfo;

/**
 * A drawer folder or tab as the settings store it (JSON under "drawer_folders" / "drawer_tabs").
 */
public class DrawerFolderInfo extends FolderInfo {
    /** The tab's own id; -1 until one is given. */
    public int tabId = -1;
    /** The id of the tab this folder sits on; -1 is the default tab. */
    public int tabIdForFolder = -1;
    /** The tab's place in the tab order. */
    public int position;
}

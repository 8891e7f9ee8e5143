package projekt.launcher.views;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.android.launcher3.FolderInfo;

/**
 * The sheet that edits a home-screen item, such as a folder's name and icon.
 */
public class EditBottomSheet {

    /** Makes the popup that offers icons for an item; null when there is none to offer. */
    public interface IconPopupFactory {
        ListPopupWindow createPopup(ImageView anchorView, FolderInfo info, ComponentName component,
                boolean isApp);
    }

    public final Activity activity;
    public final IconPopupFactory anchor;
    /** The icon popup last opened from the sheet, or null. */
    public ListPopupWindow popupWindow;
    /** Set once the folder icon preview is drawn, so the sheet doesn't animate it again. */
    public boolean suppressAnimation;

    public EditBottomSheet(Activity activity, IconPopupFactory anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }
}

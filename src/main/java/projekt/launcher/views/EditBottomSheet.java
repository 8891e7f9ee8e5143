package projekt.launcher.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.android.launcher3.DialogActionClickListener;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.IconPackListener;
import com.android.launcher3.MergedClickListener;
import com.android.launcher3.folder.FolderIcon;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.R;
import projekt.launcher.activities.ChooseIconActivity;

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

    /**
     * Offers the installed icon packs; the one chosen opens the icon chooser for the item (the
     * chooser's pack in the extra "icon_pack"). Null when no pack is installed.
     */
    public static final IconPopupFactory ICON_PACKS = (anchorView, info, component, isApp) -> {
        Context context = anchorView.getContext();
        List<IconPackListener.IconPackInfo> packs = new ArrayList<>(IconPackListener.getIconPacks(context).values());
        if (packs.isEmpty()) {
            return null;
        }
        List<String> labels = new ArrayList<>();
        for (IconPackListener.IconPackInfo pack : packs) {
            labels.add(pack.label);
        }
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(anchorView);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            ChooseIconActivity.pendingInfo.set(info);
            context.startActivity(new Intent(context, ChooseIconActivity.class).putExtra("icon_pack", packs.get(position).packageName));
            popup.dismiss();
        });
        return popup;
    };

    /** Shows the sheet of the folder: its icon opens the icon choices; "Reset" shows the folder's own icon again. */
    public Dialog show(FolderInfo info, FolderIcon folderIcon) {
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.folder_icon_background);
        icon.setOnClickListener(new MergedClickListener(this, info));
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        content.addView(icon, size, size);
        TextView reset = new TextView(activity);
        reset.setText(R.string.folder_icon_reset);
        reset.setOnClickListener(new DialogActionClickListener(info, folderIcon, this, icon));
        content.addView(reset);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}

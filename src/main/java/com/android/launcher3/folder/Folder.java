package com.android.launcher3.folder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.launcher3.AbstractFloatingView;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemClickHandler;
import com.android.launcher3.ItemLongClickHandler;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.TaggedDispatcher;
import com.android.launcher3.TaskRunner;
import com.android.launcher3.ViewActionRunnable;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * An open folder with its name view and its apps, shown in the drag layer in place of its icon.
 */
public class Folder extends AbstractFloatingView {

    public TextView folderName;
    /** Shows the folder in the drag layer. */
    public final Opener folderDialog = new Opener();
    public FolderInfo info;
    public FolderIcon folderIcon;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** The folder of the icon's items: its name, then its apps' icons. */
    public static Folder fromIcon(FolderIcon icon, FolderInfo info) {
        Folder folder = new Folder(icon.getContext(), null);
        folder.info = info;
        folder.folderIcon = icon;
        folder.folderName = new TextView(icon.getContext());
        folder.folderName.setText(info.title);
        folder.folderName.setTextColor(Color.BLACK);
        folder.folderName.setOnClickListener(v -> new projekt.launcher.views.EditBottomSheet(
                com.android.launcher3.Launcher.getLauncher(v.getContext()), projekt.launcher.views.EditBottomSheet.ICON_PACKS).show(info, icon));
        folder.addView(folder.folderName);
        // The name is in the primary font, and follows it while the folder lives.
        TaskRunner.post("primary", new TaggedDispatcher(folder));
        App.getPrefs().registerPreferenceListener(folder.labelHolder);
        for (ShortcutInfo item : info.contents) {
            BubbleTextView view = (BubbleTextView) folder.inflate(R.layout.all_apps_icon);
            view.applyIcon(item);
            view.setTextColor(Color.BLACK);
            view.hasCustomFolderTextColor = true;
            view.setOnClickListener(ItemClickHandler.INSTANCE);
            view.setOnLongClickListener(ItemLongClickHandler.INSTANCE);
            folder.addView(view);
        }
        return folder;
    }

    private android.view.View inflate(int layout) {
        return android.view.LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    /** Shows the folder over the home screen; its icon hides until it closes. */
    public final class Opener {
        public void show() {
            folderIcon.setVisibility(INVISIBLE);
            // Its apps' icons take up the folders' icon and label settings as they are now.
            for (int i = 1; i < getChildCount(); i++) {
                ((BubbleTextView) getChildAt(i)).onSharedPreferenceChanged(projekt.launcher.App.getPrefs().prefs, null);
            }
            ViewGroup dragLayer = com.android.launcher3.Launcher.getLauncher(getContext()).findViewById(R.id.drag_layer);
            dragLayer.addView(Folder.this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** Held here: the settings keep their listeners only weakly. */
    public final LabelHolder labelHolder = new LabelHolder(this);

    /** Holds the label of the folder that owns it; a new primary font or text style reaches it. */
    public static final class LabelHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final Folder folder;

        public LabelHolder(Folder folder) {
            this.folder = folder;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if ("primary_font_id".equals(key) || "pref_text_style".equals(key)) {
                TaskRunner.post("primary", new TaggedDispatcher(this));
            }
        }
    }

    /** Closes the folder: it leaves the layer, and its icon shows again. */
    @Override
    public void close(boolean animate) {
        post(new DispatchingRunnable(this));
        post(new ViewActionRunnable(folderIcon, 0));
    }

    /** Once the close animation ends, the folder leaves the layer it was shown in. */
    public void onCloseComplete() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}

package com.android.launcher3.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderBadgeInfo;
import com.android.launcher3.FolderInfo;

import java.util.ArrayList;

/**
 * A folder's icon on the home screen, with its name below.
 */
public class FolderIcon extends FrameLayout {

    public TextView mFolderName;
    /** While true, changes to the folder don't redraw the icon. */
    public boolean ignoreUpdates;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The folder's icon in a cell: a plain tile with its name below; a tap opens the folder. */
    public static FolderIcon fromFolder(Context context, FolderInfo info) {
        FolderIcon icon = new FolderIcon(context, null);
        icon.setTag(info);
        icon.setBackgroundResource(projekt.launcher.R.drawable.folder_icon_background);
        icon.mFolderName = new TextView(context);
        icon.mFolderName.setId(projekt.launcher.R.id.folder_icon_name);
        icon.mFolderName.setText(info.title);
        icon.addView(icon.mFolderName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        icon.setOnClickListener(new com.android.launcher3.ClickHandler(Folder.fromIcon(icon, info)));
        icon.setOnLongClickListener(com.android.launcher3.ItemLongClickHandler.INSTANCE);
        return icon;
    }

    /** The sum of the folder's apps' notifications, which its dot shows. */
    public FolderBadgeInfo badgeInfo = new FolderBadgeInfo();

    public void setBadgeInfo(FolderBadgeInfo badgeInfo) {
        this.badgeInfo = badgeInfo;
        invalidate();
    }

    /** The icons that the folder's preview shows. */
    public ArrayList<View> getIconViews() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BubbleTextView) {
                views.add(getChildAt(i));
            }
        }
        return views;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badgeInfo.hasBadge()) {
            // The dot takes the colour and size of the notification dot settings.
            int color = projekt.launcher.App.getPrefs().getNotificationDotColor();
            DOT_PAINT.setColor(color == 0 ? Color.RED : color);
            float radius = getWidth() * 0.08f * projekt.launcher.App.getPrefs().getNotificationDotScale();
            canvas.drawCircle(getWidth() * 0.83f - radius, getWidth() * 0.02f + radius, radius, DOT_PAINT);
        }
    }

    private static final Paint DOT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
}

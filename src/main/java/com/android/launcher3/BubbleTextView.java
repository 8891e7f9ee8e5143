package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import projekt.launcher.App;

/** A home screen item's label and icon. */
public class BubbleTextView extends BadgeHost implements IconUpdateManager.IconUpdater {
    /** The label follows the drawer's or the folders' own text settings. */
    public boolean hasCustomAllAppsTextColor;
    public boolean hasCustomFolderTextColor;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the app's icon above its label; the app becomes the view's tag. */
    public void applyFromAppEntry(AppInfo info) {
        setTag(info);
        setText(info.title);
        setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), info.iconBitmap), null, null);
    }

    /** Shows the item with its loaded icon. */
    @Override
    public void applyIcon(ItemInfoWithIcon info) {
        if (info instanceof AppInfo) {
            applyFromAppEntry((AppInfo) info);
        } else {
            icon = new BitmapDrawable(getResources(), info.iconBitmap);
            applyFromShortcutInfo((ShortcutInfo) info, false);
        }
    }

    /** Takes up the label settings that key turns on, for the place this icon is shown in. */
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        LauncherPrefs settings = App.getPrefs();
        int color = -1;
        float scale = 1f;
        if ("pref_enable_custom_icon_text_color".equals(key) && hasCustomAllAppsTextColor) {
            color = settings.getCustomIconTextColor();
            scale = settings.getCustomIconTextScale();
        } else if ("pref_enable_custom_dock_icon_text_color".equals(key)) {
            scale = settings.getDockIconTextScale();
            if (!settings.isDockIconTextEnabled()) {
                setText(null);
            }
        } else if ("pref_enable_custom_folder_tweaks".equals(key) && hasCustomFolderTextColor) {
            scale = settings.getCustomFolderIconTextScale();
        }
        if (color != -1) {
            setTextColor(color);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * scale);
    }

    /** The icon shown above the label. */
    public Drawable icon;

    /** Shows the shortcut's label and icon; the shortcut becomes the view's tag. */
    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        setTag(info);
        setText(info.title);
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    /** The icon that a deep shortcut's row shows beside its label. */
    public Drawable mBackground;

    /** Shows a deep shortcut's label and keeps its icon for its row; the shortcut becomes the view's tag. */
    public void applyFromShortcut(ShortcutInfo info, boolean promiseStateChanged) {
        setTag(info);
        setText(info.title);
        mBackground = new BitmapDrawable(getResources(), info.iconBitmap);
    }

    /** The notification dot's state: its notifications, colour and size, and whether it is hidden. */
    public Object dotInfo;
    public int dotColor;
    public float dotScale;
    public boolean forceHideDot;

    /** Shows the dot of the item's app's notifications, scaled as the settings say, or hides it. */
    public void applyBadgeState(ItemInfo info, boolean animate) {
        dotInfo = AppContextHolder.get(getContext()).getBadgeInfoForItem(info);
        dotScale = dotInfo == null ? 0f : App.getPrefs().getNotificationDotScale();
        // The dot sits on the icon's outline, drawn once the icon is in place.
        Drawable shown = getCompoundDrawables()[1];
        Path outline = null;
        if (shown != null) {
            outline = new Path();
            outline.addRect(0, 0, shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Path.Direction.CW);
        }
        post(new DeferredRunnable(this, outline, shown, info));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotInfo != null && !forceHideDot) {
            DOT_PAINT.setColor(dotColor == 0 ? Color.RED : dotColor);
            // A disabled item's dot is grey as its icon is.
            DOT_PAINT.setColorFilter(badgeState.colorFilter);
            float radius = getWidth() * 0.08f * dotScale;
            float right = getWidth() * 0.75f + radius;
            if (badgeState.hasIcon && badgeState.pathForIcon != null) {
                RectF icon = new RectF();
                badgeState.pathForIcon.computeBounds(icon, true);
                right = (getWidth() + icon.width()) / 2;
            }
            canvas.drawCircle(right - radius, getPaddingTop() + radius, radius, DOT_PAINT);
        }
    }

    private static final Paint DOT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** How long a press has to last to count as a long press. */
    public final LongPressHelper longPressHelper = new LongPressHelper();

    public static final class LongPressHelper {
        public int longPressTimeout = android.view.ViewConfiguration.getLongPressTimeout();
    }

    /** Shows the shortcut again, with its icon, when its promise state changed. */
    public void setPromiseState(ShortcutInfo info, boolean promiseStateChanged) {
        if (promiseStateChanged) {
            setTag(info);
            setText(info.title);
            setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }
}

package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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

    /** The label's colours and size before the settings changed them. */
    private ColorStateList defaultTextColors;
    private float defaultTextSize;
    /** The share of its own size that the icon above the label is drawn at. */
    public float iconScale = 1f;

    /**
     * Takes up the icon and label settings of the place this icon is shown in (the drawer, a
     * folder, the dock or the desktop), and the notification dot's, whichever key changed.
     */
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        LauncherPrefs settings = App.getPrefs();
        if (defaultTextColors == null) {
            defaultTextColors = getTextColors();
            defaultTextSize = getTextSize();
        }
        ItemInfo info = getTag() instanceof ItemInfo ? (ItemInfo) getTag() : null;
        String place;
        boolean custom;
        boolean shown = true;
        float scale;
        if (hasCustomAllAppsTextColor) {
            place = "";
            custom = settings.isCustomIconTextColorEnabled();
            iconScale = settings.getCustomIconSize();
            scale = settings.getCustomIconTextScale();
        } else if (hasCustomFolderTextColor) {
            place = "folder_";
            custom = settings.isCustomFolderTweaksEnabled();
            iconScale = settings.getCustomFolderIconSize();
            scale = settings.getCustomFolderIconTextScale();
        } else if (info != null && info.container == LauncherModel.CONTAINER_HOTSEAT) {
            place = "dock_";
            custom = settings.isCustomDockIconTextEnabled();
            iconScale = settings.getDockIconSize();
            scale = settings.getDockIconTextScale();
            shown = settings.isDockIconTextEnabled();
        } else {
            place = "workspace_";
            custom = settings.isCustomWorkspaceIconTextColorEnabled();
            iconScale = settings.getCustomWorkspaceIconSize();
            scale = custom ? LauncherMath.clampInt(prefs.getInt("pref_custom_workspace_icon_text_scale", 100),
                    settings.getIconographySizeMin(), settings.getIconographySizeMax()) / 100f : 1f;
            // As in the dock, labels show while the switch is off, and then as their own switch says.
            shown = !custom || prefs.getBoolean("pref_enable_workspace_icon_text", false);
        }
        // The label's colour, shadow and lines follow the place's switch while the label shows.
        boolean label = custom && shown;
        int color = label && prefs.getBoolean("pref_custom_" + place + "icon_text_color_toggle", false)
                ? prefs.getInt("pref_custom_" + place + "icon_text_color", -1) : -1;
        if (hasCustomAllAppsTextColor) {
            // The drawer's labels take the colour that its prediction row takes.
            color = settings.getCustomIconTextColor();
        }
        if (color != -1) {
            setTextColor(color);
        } else {
            setTextColor(defaultTextColors);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * scale);
        boolean shadow = label && prefs.getBoolean("pref_" + place + "icon_text_shadow", false);
        setShadowLayer(shadow ? 4 : 0, 0, shadow ? 2 : 0, shadow ? 0x8A000000 : 0);
        setMaxLines(label && prefs.getBoolean("pref_" + place + "icon_text_two_lines", false) ? 2 : 1);
        if (info != null) {
            // An app of the drawer holds its title in its own field.
            setText(!shown ? null : info instanceof AppInfo ? ((AppInfo) info).title : info.title);
        }
        setCompoundDrawables(null, getCompoundDrawables()[1], null, null);
        if (dotInfo != null) {
            dotColor = settings.getNotificationDotColor();
            dotScale = settings.getNotificationDotScale();
            invalidate();
        }
    }

    /** The icon above the label is drawn at the size its place's setting gives. */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (top != null) {
            top.setBounds(0, 0, Math.round(top.getIntrinsicWidth() * iconScale),
                    Math.round(top.getIntrinsicHeight() * iconScale));
        }
        super.setCompoundDrawables(left, top, right, bottom);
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
        dotColor = App.getPrefs().getNotificationDotColor();
        // The dot sits on the icon's outline, drawn once the icon is in place.
        Drawable shown = getCompoundDrawables()[1];
        Path outline = null;
        if (shown != null) {
            outline = new Path();
            outline.addRect(0, 0, shown.getBounds().width(), shown.getBounds().height(), Path.Direction.CW);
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
                badgeState.pathForIcon.computeBounds(DOT_ICON_BOUNDS, true);
                right = (getWidth() + DOT_ICON_BOUNDS.width()) / 2;
            }
            canvas.drawCircle(right - radius, getPaddingTop() + radius, radius, DOT_PAINT);
        }
    }

    private static final Paint DOT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final RectF DOT_ICON_BOUNDS = new RectF();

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

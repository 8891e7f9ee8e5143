/*
 * Builds an app's long-press popup as a vertical white column and places it in the drag layer just
 * under the pressed icon. showForIcon adds rows in a fixed order: notification views only when the
 * holder has badge info for the item, then one row per deep shortcut, then each system row that
 * gives a listener. getOpen finds such a popup among the drag layer's children, and
 * showNotifications later refreshes or hides its notification views using itemInfo.
 */
package com.android.launcher3.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.AbstractFloatingView;
import com.android.launcher3.AppContextHolder;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.DeferredRunnable;
import com.android.launcher3.IconFactory;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.SwitchRunnable;
import com.android.launcher3.InfoPopupItem;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutDetails;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.notification.NotificationPanel;
import com.android.launcher3.shortcuts.DeepShortcutView;

import java.util.Collections;
import java.util.List;

import projekt.launcher.R;

/**
 * An app's long-press popup over the home screen, by its icon: its notifications, its deep shortcuts, its system rows (App info, the
 * smartspace preferences). It closes with the other floating views.
 */
public class PopupContainerWithArrow extends AbstractFloatingView implements View.OnLongClickListener, View.OnTouchListener {
    /**
     * Its binder text, icon row and ellipsis stay null when the item had no badge info, which is
     * why showNotifications checks binder.text before hiding them.
     */
    public NotificationPanel panel = new NotificationPanel();
    /** The item whose popup this is. */
    public ItemInfo itemInfo;

    public PopupContainerWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** Closes the open popups and opens the icon's item's popup below the icon. */
    public static PopupContainerWithArrow showForIcon(BubbleTextView icon) {
        Launcher launcher = Launcher.getLauncher(icon.getContext());
        AppContextHolder holder = AppContextHolder.get(launcher);
        holder.close();
        // The icon's tag must be an ItemInfo; any other tag throws ClassCastException here.
        ItemInfo item = (ItemInfo) icon.getTag();
        PopupContainerWithArrow popup = new PopupContainerWithArrow(launcher, null);
        // Set before showNotifications below, which passes itemInfo on.
        popup.itemInfo = item;
        // Without badge info for the item, the three notification views are never created.
        if (holder.getBadgeInfoForItem(item) != null) {
            popup.addView(popup.panel.binder.text = new TextView(launcher));
            popup.panel.binder.text.setTextColor(Color.BLACK);
            popup.addView(popup.panel.footer.iconRow = new LinearLayout(launcher));
            TextView ellipsis = new TextView(launcher);
            ellipsis.setText("\u2026");
            popup.addView(popup.panel.footer.overflowEllipsis = ellipsis);
            // true makes showNotifications clear the footer's lists and run the lookup instead of
            // hiding the rows.
            popup.showNotifications(true);
        }
        ComponentName component = item.getTargetComponent();
        LauncherApps apps = launcher.getSystemService(LauncherApps.class);
        // Starts empty, so an item without a target component, or a failed query, adds no shortcut
        // rows.
        List<android.content.pm.ShortcutInfo> shortcuts = Collections.emptyList();
        try {
            // Matches dynamic, manifest and pinned shortcuts of the component's activity, for the
            // item's user.
            shortcuts = component == null ? shortcuts : apps.getShortcuts(new LauncherApps.ShortcutQuery()
                    .setPackage(component.getPackageName()).setActivity(component)
                    .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                    | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), item.user);
        } catch (SecurityException | IllegalStateException e) {
            // Only the default home app may read shortcuts.
        }
        for (android.content.pm.ShortcutInfo shortcut : shortcuts) {
            ShortcutInfo info = new ShortcutInfo();
            info.title = shortcut.getShortLabel();
            info.user = shortcut.getUserHandle();
            // Loaded at the display's density; a null drawable leaves iconBitmap null instead of
            // failing.
            Drawable drawable = apps.getShortcutIconDrawable(shortcut, launcher.getResources().getDisplayMetrics().densityDpi);
            info.iconBitmap = drawable == null ? null : IconFactory.of(launcher).createBitmap(drawable);
            DeepShortcutView row = new DeepShortcutView(launcher);
            popup.addView(row);
            // The row is bound once it is laid out, when its label's width is known.
            popup.post(new DeferredRunnable(row, info, new ShortcutDetails(shortcut), popup));
        }
        // A system row is added only when it returns a listener for this holder and item.
        for (PopupItem row : new PopupItem[] {new InfoPopupItem(0), new InfoPopupItem(1)}) {
            View.OnClickListener listener = row.getOnClickListener(holder, item);
            if (listener != null) {
                TextView view = new TextView(launcher);
                view.setText(row.labelRes);
                view.setTextColor(Color.BLACK);
                view.setCompoundDrawablesWithIntrinsicBounds(row.iconRes, 0, 0, 0);
                view.setOnClickListener(listener);
                popup.addView(view);
            }
        }
        ViewGroup dragLayer = launcher.findViewById(R.id.drag_layer);
        int[] at = new int[2], layerAt = new int[2];
        icon.getLocationInWindow(at);
        dragLayer.getLocationInWindow(layerAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both positions are window coordinates, so their difference is the icon's offset inside
        // the drag layer. For example, an icon at (300, 900) in a layer at (0, 60) gives margins
        // 300 and 840 plus the icon's height, so the popup's top-left sits at the icon's
        // bottom-left.
        params.leftMargin = at[0] - layerAt[0];
        params.topMargin = at[1] - layerAt[1] + icon.getHeight();
        dragLayer.addView(popup, params);
        return popup;
    }

    /** The popup open over the running home screen, or null. */
    public static PopupContainerWithArrow getOpen() {
        // With no launcher or no drag layer, the loop starts at -1 and the method returns null.
        Launcher launcher = IconPackHost.getInstance().launcher;
        ViewGroup dragLayer = launcher == null ? null : launcher.findViewById(R.id.drag_layer);
        // Walks from the last child to the first, so the topmost popup is returned.
        for (int i = dragLayer == null ? -1 : dragLayer.getChildCount() - 1; i >= 0; i--) {
            if (dragLayer.getChildAt(i) instanceof PopupContainerWithArrow) {
                return (PopupContainerWithArrow) dragLayer.getChildAt(i);
            }
        }
        return null;
    }

    /** Looks the item's notifications up again on the notification thread, or hides them when it has none. */
    public void showNotifications(boolean any) {
        panel.footer.notifications.clear();
        panel.footer.overflowNotifications.clear();
        if (any) {
            new SwitchRunnable(Launcher.getLauncher(getContext()), itemInfo).run();
        } else if (panel.binder.text != null) {
            // GONE rather than INVISIBLE, so the hidden rows take no space and the popup shrinks.
            panel.binder.text.setVisibility(GONE);
            panel.footer.iconRow.setVisibility(GONE);
            panel.footer.overflowEllipsis.setVisibility(GONE);
        }
    }

    @Override
    public void onCloseComplete() {
        // A popup that already has no parent is left as it is.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch to the view's usual handling.
        return false;
    }
}

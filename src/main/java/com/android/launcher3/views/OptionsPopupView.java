/*
 * Builds the home screen's options popup anew on each call. It is a white vertical list of three
 * buttons inside a PopupContainer, added to the drag layer at the touch point and then opened.
 * Each button wraps its own action so that a ViewActionRunnable on the container runs right after
 * it.
 */
package com.android.launcher3.views;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.launcher3.ClickHandler;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.NotificationRefresher;
import com.android.launcher3.PopupContainer;
import com.android.launcher3.ViewActionRunnable;

import projekt.launcher.R;

/**
 * The home screen's long-press options popup.
 */
public final class OptionsPopupView {

    private OptionsPopupView() {
    }

    /**
     * Opens the popup where the home screen was touched: widgets opens their settings, the others
     * the app's settings and the system's; each entry closes the popup after its action.
     */
    public static void showDefaultOptions(NotificationRefresher launcher, float x, float y) {
        PopupContainer container = new PopupContainer(launcher);
        LinearLayout entries = new LinearLayout(launcher);
        entries.setOrientation(LinearLayout.VERTICAL);
        entries.setBackgroundColor(Color.WHITE);
        container.addView(entries);
        // Unlike the other two entries, this one acts through a ClickHandler built on the icon
        // pack host's context holder.
        addEntry(container, entries, R.string.options_widgets, new ClickHandler(IconPackHost.getInstance(launcher).appContextHolder));
        addEntry(container, entries, R.string.options_home_settings, v -> new ViewActionRunnable(v, 3).run());
        addEntry(container, entries, R.string.options_system_settings, v -> new ViewActionRunnable(v, 2).run());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The touch point becomes the popup's top-left corner. The casts drop fractions, so x =
        // 120.7 gives a left margin of 120.
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        ((ViewGroup) launcher.findViewById(R.id.drag_layer)).addView(container, params);
        // Opened only after it has been attached to the drag layer.
        container.setOpen(true);
    }

    private static void addEntry(PopupContainer container, LinearLayout entries, int label, View.OnClickListener action) {
        Button entry = new Button(entries.getContext());
        entry.setText(label);
        // For every entry, its own action runs first and the container's runnable runs second,
        // even when the action is a lambda that ignores the popup.
        entry.setOnClickListener(v -> {
            action.onClick(v);
            new ViewActionRunnable(container, 1).run();
        });
        entries.addView(entry);
    }
}

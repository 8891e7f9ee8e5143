package com.android.launcher3.views;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.android.launcher3.ClickHandler;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.NotificationRefresher;

import projekt.launcher.R;

/**
 * The home screen's long-press options popup.
 */
public final class OptionsPopupView {

    /** The flags the popup opens with. */
    public static int popupFlags;

    private OptionsPopupView() {
    }

    /** Opens the popup where the home screen was touched: its widgets entry opens their settings. */
    public static void showDefaultOptions(NotificationRefresher launcher, float x, float y) {
        Button widgets = new Button(launcher);
        widgets.setText(R.string.options_widgets);
        widgets.setOnClickListener(new ClickHandler(IconPackHost.getInstance(launcher).appContextHolder));
        new PopupWindow(widgets, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                .showAtLocation(launcher.workspace, Gravity.TOP | Gravity.START, (int) x, (int) y);
    }
}

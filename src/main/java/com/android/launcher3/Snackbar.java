package com.android.launcher3;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import projekt.launcher.R;

/**
 * A message bar with one action at the bottom of the launcher.
 */
public class Snackbar extends FrameLayout {
    /** Runs when the bar is dismissed. */
    public Runnable callback;

    public Snackbar(Context context) {
        super(context);
    }

    /** How long the bar stays before it closes by itself, in ms. */
    public static final long DURATION = 4000;

    /** Shows the message at the bottom of the drag layer with its action; the bar closes after DURATION. */
    public static Snackbar show(Launcher launcher, int message, int action, Runnable onAction) {
        Snackbar snackbar = new Snackbar(launcher);
        snackbar.setBackgroundColor(0xFF323232);
        TextView text = new TextView(launcher);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        snackbar.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        Button button = new Button(launcher);
        button.setText(action);
        button.setOnClickListener(new MergedClickListener(onAction, snackbar));
        snackbar.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        ViewGroup dragLayer = launcher.findViewById(R.id.drag_layer);
        dragLayer.addView(snackbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        snackbar.postDelayed(() -> snackbar.dismiss(true), DURATION);
        return snackbar;
    }

    public void dismiss(boolean animate) {
        final Runnable onDismissed = callback;
        callback = null;
        if (onDismissed != null) {
            onDismissed.run();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

package com.android.launcher3.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The footer of a popup's notification list.
 */
public class NotificationFooterLayout extends FrameLayout {

    public NotificationFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface FooterListener {
    }
}

package com.android.launcher3.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip of personal and work tabs above the app drawer; the tab buttons sit in tabContainer.
 */
public class PersonalWorkSlidingTabStrip extends LinearLayout {

    public LinearLayout tabContainer;

    public PersonalWorkSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

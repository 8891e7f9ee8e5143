package com.android.launcher3.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.launcher3.PreferenceChangeListener;
import com.android.launcher3.TaggedDispatcher;
import com.android.launcher3.TaskRunner;


import projekt.launcher.App;

/**
 * The strip of personal and work tabs above the app drawer; the tab buttons sit in tabContainer.
 */
public class PersonalWorkSlidingTabStrip extends LinearLayout {

    public LinearLayout tabContainer;
    /** Held here: the settings keep their listeners only weakly. */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    public PersonalWorkSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getPrefs().registerPreferenceListener(preferenceListener);
    }

    /** Sets the tab buttons in the primary font and the text style. */
    public void updateTypeface() {
        TaskRunner.post("primary", new TaggedDispatcher(this));
    }
}

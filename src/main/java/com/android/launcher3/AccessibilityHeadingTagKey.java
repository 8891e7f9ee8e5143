/*
 * Reads, compares and writes a view's accessibility-heading flag for the tag-key mechanism, and
 * passes the key, type and minimum version straight to the base class.
 */
package com.android.launcher3;

import android.view.View;

/**
 * {@link ViewUtils.ViewTagKey} for a view's accessibility heading state.
 */
public class AccessibilityHeadingTagKey extends ViewUtils.ViewTagKey {

    public AccessibilityHeadingTagKey(int key, Class type, int minVersion) {
        super(key, type, minVersion);
    }

    @Override
    public Object getValue(View view) {
        return view.isAccessibilityHeading();
    }


    @Override
    public boolean valuesDiffer(Object oldValue, Object newValue) {
        // Both values are cast to Boolean first, so a non-Boolean argument fails with
        // ClassCastException.
        return !areEqual((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public void setValue(View view, Object value) {
        view.setAccessibilityHeading((Boolean) value);
    }
}

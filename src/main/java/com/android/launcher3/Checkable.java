/*
 * Reports whether an object is currently in its checked state.
 */
package com.android.launcher3;

public interface Checkable {
    boolean isChecked();
}

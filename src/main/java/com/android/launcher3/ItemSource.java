package com.android.launcher3;

/**
 * The rows of a chooser list, each of which can be selected.
 */
public interface ItemSource<T> extends AppSource {
    int size();

    T get(int position);

    void select(int position);

    boolean isSelected(int position);

    void toggle(int position);
}

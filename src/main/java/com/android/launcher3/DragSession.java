package com.android.launcher3;

import android.view.View;

/**
 * A system drag started from a view: the controller runs it, the view listens to its events.
 */
public class DragSession {
    public final DragController controller;
    public final View view;

    public DragSession(DragController controller, View view) {
        this.controller = controller;
        this.view = view;
    }
}

package com.android.launcher3;

import android.content.Context;
import android.view.View;

/**
 * The view of one workspace item.
 */
public class WorkspaceItemView extends View {
    public WorkspaceItemView(Context context) {
        super(context);
    }
}

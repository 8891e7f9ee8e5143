package com.android.launcher3;

/**
 * The home screen's pages.
 */
public class Workspace {
    /** Whether content is shown over the workspace. */
    public boolean contentsShown;
}

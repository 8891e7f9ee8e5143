package com.android.launcher3;

/**
 * One of an app's deep shortcuts, as Android's LauncherApps gives it.
 */
public final class ShortcutDetails {
    public final android.content.pm.ShortcutInfo shortcut;

    public ShortcutDetails(android.content.pm.ShortcutInfo shortcut) {
        this.shortcut = shortcut;
    }

    public CharSequence getShortLabel() {
        return shortcut.getShortLabel();
    }
}

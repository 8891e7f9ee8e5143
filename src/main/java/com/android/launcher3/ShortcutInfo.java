package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A home-screen shortcut: it starts its intent.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;

    @Override
    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }
}

package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A home-screen shortcut: it starts its intent.
 */
public class ShortcutInfo extends ItemInfoWithIcon {

    @Override
    public ComponentName getTargetComponent() {
        if (intent == null) {
            return componentName == null ? null : ComponentName.unflattenFromString(componentName);
        }
        return intent.getComponent();
    }

    /** The started component, flattened: the form a drawer folder stores. */
    public String componentName;
    /** Whether the item belongs to a drawer folder. */
    public boolean isDrawerFolder;
    /** Set while the shortcut stands for an app that is still being installed. */
    public boolean promise;

    public boolean isPromise() {
        return promise;
    }

    public ShortcutInfo() {
    }

    public ShortcutInfo(AppInfo app) {
        intent = Intent.makeMainActivity(app.componentName);
        user = app.user;
    }
}

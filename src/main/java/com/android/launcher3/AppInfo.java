package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

/**
 * An app of the drawer: one launcher activity for one user.
 */
public class AppInfo extends ItemInfoWithIcon {
    public CharSequence title;

    public AppInfo(Context context, LauncherActivityInfo info, UserHandle user) {
        this.componentName = info.getComponentName();
        this.user = user;
        this.title = info.getLabel();
    }
}

package com.android.launcher3;

import android.content.Context;

/**
 * The icon pack settings' context; its activity holder opens the store to find icon packs.
 */
public class IconPackHolder {
    public final Context context;

    public IconPackHolder(Context context) {
        this.context = context;
    }

    public final class ActivityHolder {
        public final IconPackHolder owner = IconPackHolder.this;
    }
}

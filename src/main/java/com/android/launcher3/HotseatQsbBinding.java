package com.android.launcher3;

import projekt.launcher.views.qsb.HotseatQsbWidget;

/** The views of R.layout.search_container_hotseat: its root is the search bar. */
public final class HotseatQsbBinding {
    public final HotseatQsbWidget root;
    public final HotseatQsbWidget qsbWidget;

    public HotseatQsbBinding(HotseatQsbWidget root, HotseatQsbWidget qsbWidget) {
        this.root = root;
        this.qsbWidget = qsbWidget;
    }
}

package com.android.launcher3.views;

/**
 * The home screen's long-press options popup.
 */
public final class OptionsPopupView {

    /** The flags the popup opens with. */
    public static int popupFlags;

    private OptionsPopupView() {
    }
}

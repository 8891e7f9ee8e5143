package com.android.launcher3;

/**
 * The pro version's app, whose store page the purchase dialogs open.
 */
public final class PlusAppInfo {

    public static final String packageName = "projekt.launcher.plus";

    private PlusAppInfo() {
    }
}

package com.android.launcher3;

/**
 * An item shown with its own icon.
 */
public class ItemInfoWithIcon extends ContainerInfo {
    public android.graphics.Bitmap iconBitmap;
}

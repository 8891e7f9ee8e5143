package com.android.launcher3;

/**
 * A preference that draws a preview of the setting; flags name what changed.
 */
public interface PreviewHost {
    void updatePreview(int flags);
}

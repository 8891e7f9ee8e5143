package com.android.launcher3;

import java.util.List;

/**
 * Hands out the apps that the user has chosen.
 */
public interface AppSource {
    List<?> apps();
}

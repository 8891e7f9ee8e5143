/*
 * Overrides the reflection hook so that any reflected member passed in has Java access checks
 * switched off.
 */
package com.android.launcher3;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends ReflectionHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}

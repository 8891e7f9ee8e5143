package com.android.launcher3;

import java.lang.reflect.AccessibleObject;

/**
 * Opens fields, methods and constructors to reflection.
 */
public abstract class ReflectionHelper {
    /** Makes the member reachable by reflection even when it is not public. */
    public abstract void makeAccessible(AccessibleObject accessibleObject);
}

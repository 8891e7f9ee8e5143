/*
 * Holds a reflective member and a method handle in private fields.
 */
package com.android.launcher3;

import java.lang.reflect.Member;

public final class MethodHandleHolder {
    private final Member member = null;
    private final java.lang.invoke.MethodHandle handle = null;
}

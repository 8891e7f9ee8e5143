/*
 * Probes once, at class load, for sun.misc.Unsafe and its theUnsafe field, and keeps the result in
 * a constant.
 */
package com.google.android.gms.internal.measurement;

/**
 * Whether the runtime offers sun.misc.Unsafe for fast array writes.
 */
public final class UnsafeUtil {
    public static final boolean HAS_UNSAFE = hasUnsafe();

    private UnsafeUtil() {
    }

    private static boolean hasUnsafe() {
        try {
            Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            // A missing class or field, or a linkage failure, means no Unsafe.
            return false;
        }
    }
}

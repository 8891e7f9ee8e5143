package com.google.android.gms.internal.measurement;

/**
 * Whether the runtime offers sun.misc.Unsafe for fast array writes.
 */
public final class JQyme9A5bOlRVNVjxA {
    public static final boolean oIpoHqGzoBKU8lGO6kEj = hasUnsafe();

    private JQyme9A5bOlRVNVjxA() {
    }

    private static boolean hasUnsafe() {
        try {
            Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }
}

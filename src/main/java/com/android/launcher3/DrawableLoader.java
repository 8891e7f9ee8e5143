package com.android.launcher3;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads drawables for targets: pending holds those waiting (guarded by lock), entries those still
 * shown.
 */
public class DrawableLoader {
    public final Object lock = new Object();
    public final Set<DrawableTarget> pending = new HashSet<>();
    public final Set<DrawableTarget> entries = new HashSet<>();

    /** Takes a target out of the waiting ones. */
    public final class RemovalTask {
        public final DrawableLoader outer = DrawableLoader.this;
    }
}

package com.android.launcher3;

/**
 * A component that may become available later; its handlers get its provider then.
 */
public final class DeferredComponent {

    public interface Handler {
        void handle(ComponentProvider provider);
    }
}

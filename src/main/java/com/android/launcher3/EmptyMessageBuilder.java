/*
 * Builds an EmptyMessage starting from its default instance; the marker constructor ignores its
 * argument and delegates to the no-argument one.
 */
package com.android.launcher3;

/**
 * Helper class for building an [EmptyMessage].
 */
public final class EmptyMessageBuilder extends
        MessageBuilder<EmptyMessage, EmptyMessageBuilder> {
    public EmptyMessageBuilder() {
        super(EmptyMessage.getDefaultInstance());
    }

    public EmptyMessageBuilder(com.airbnb.lottie.Suppliers marker) {
        this();
    }
}

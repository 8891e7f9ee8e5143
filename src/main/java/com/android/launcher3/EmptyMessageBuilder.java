package com.android.launcher3;

/**
 * Helper class for building a [ReferrerMessage2].
 */
public final class EmptyMessageBuilder extends
        MessageBuilder<ReferrerMessage2, EmptyMessageBuilder> {
    public EmptyMessageBuilder() {
        super(ReferrerMessage2.getDefaultInstance());
    }

    /**
     * The marker is ignored. This builds the same way as the no-argument constructor.
     */
    public EmptyMessageBuilder(com.airbnb.lottie.Suppliers marker) {
        this();
    }
}

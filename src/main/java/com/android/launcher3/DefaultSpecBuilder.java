package com.android.launcher3;

public final class DefaultSpecBuilder extends MessageBuilder<ReferrerMessage2, DefaultSpecBuilder> {

    public DefaultSpecBuilder() {
        super(ReferrerMessage2.getDefaultInstance());
    }

    /**
     * The argument is ignored. Both constructors start from the default Spec.
     */
    public DefaultSpecBuilder(@SuppressWarnings("unused") com.airbnb.lottie.ThemeAndExpressionUtils builder) {
        super(ReferrerMessage2.getDefaultInstance());
    }

}

/*
 * A builder over the default EmptyMessage instance; both constructors start from that same
 * default, and the second ignores its argument.
 */
package com.android.launcher3;

public final class DefaultSpecBuilder extends MessageBuilder<EmptyMessage, DefaultSpecBuilder> {

    public DefaultSpecBuilder() {
        super(EmptyMessage.getDefaultInstance());
    }

    public DefaultSpecBuilder(@SuppressWarnings("unused") com.airbnb.lottie.ThemeAndExpressionUtils builder) {
        super(EmptyMessage.getDefaultInstance());
    }

}

package com.android.launcher3;

/**
 * A message with no fields.
 */
public final class ReferrerMessage2 implements MessageBuilder.Message<ReferrerMessage2> {
    private static final ReferrerMessage2 DEFAULT_INSTANCE = new ReferrerMessage2();

    public static ReferrerMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ReferrerMessage2 copy() {
        return new ReferrerMessage2();
    }
}

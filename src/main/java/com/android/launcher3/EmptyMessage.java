/*
 * A message with no fields: getDefaultInstance always returns one shared object, while copy makes
 * a new one each call.
 */
package com.android.launcher3;

/**
 * A message with no fields.
 */
public final class EmptyMessage implements MessageBuilder.Message<EmptyMessage> {
    private static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public EmptyMessage copy() {
        return new EmptyMessage();
    }
}

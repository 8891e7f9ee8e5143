package com.android.launcher3;

/**
 * Builds a protobuf-lite message: it starts on the message's shared default instance, which the
 * first setter copies (copyOnWrite) so the default is never changed.
 */
public abstract class MessageBuilder<M extends MessageBuilder.Message<M>, B extends MessageBuilder<M, B>> {
    public M owner;
    public boolean copyOnWrite = true;

    protected MessageBuilder(M defaultInstance) {
        this.owner = defaultInstance;
    }

    public final void copyInstance() {
        owner = owner.copy();
    }

    /**
     * A message that can be copied field by field.
     */
    public interface Message<M> {
        M copy();
    }
}

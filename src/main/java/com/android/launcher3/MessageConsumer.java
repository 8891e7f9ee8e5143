package com.android.launcher3;

public class MessageConsumer implements Receiver {

    public final EventHandler handler;

    public MessageConsumer(EventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        // Any object that is not an EventSource.Event fails here with a ClassCastException.
        this.handler.handle((EventSource.Event) obj);
    }
}

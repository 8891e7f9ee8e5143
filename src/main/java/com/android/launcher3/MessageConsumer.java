/*
 * Consumer adapter that casts each accepted object to EventHandler and hands it to the stored
 * EventKey's dispatch.
 */
package com.android.launcher3;

public class MessageConsumer implements java.util.function.Consumer {

    public final EventKey handler;

    public MessageConsumer(EventKey handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        this.handler.dispatch((EventHandler) obj);
    }
}

package com.android.launcher3;

import android.os.HandlerThread;

/**
 * Holds a measurement channel: a worker thread and the client that it serves.
 */
public final class ChannelHolder {
    public final Channel channel;

    public ChannelHolder(ChannelClient client) {
        this.channel = new Channel(client);
    }

    public static final class Channel extends HandlerThread {
        public final ChannelClient client;

        public Channel(ChannelClient client) {
            super("MeasurementChannel");
            this.client = client;
        }
    }
}

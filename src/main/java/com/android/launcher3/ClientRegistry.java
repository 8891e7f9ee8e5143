/*
 * Registering both flags a client, so its ensureInitialized check passes, and appends it to the
 * shared list.
 */
package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement clients whose channels have started.
 */
public final class ClientRegistry {
    public static final List<ChannelClient> clients = new ArrayList<>();

    private ClientRegistry() {
    }

    /**
     * A client registered twice is listed twice.
     */
    public static synchronized void register(ChannelClient client) {
        client.registered = true;
        clients.add(client);
    }
}

/*
 * The contract for a remote session: it reports its identity and timing, and, keyed by origin and
 * name, sends callbacks or messages, queries item bundles, reads a status map, unregisters or
 * cancels, and posts change notices.
 */
package com.android.launcher3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface RemoteSessionApi {
    String getPackageName();
    String getToken();
    long getTimestamp();
    String getDescription();
    int getUid(String name);
    void sendCallback(String origin, String name, Bundle extras);
    void sendMessage(String origin, String name, Bundle extras);
    List<Bundle> queryItems(String origin, String name);
    void unregister(String name);
    void cancelRequest(String name);
    Map<String, Object> getStatus(String origin, String name, boolean flag);
    String getSessionKey();
    void notifyChange(Bundle extras);
}

package com.android.launcher3;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * The server's answer to an upload: how long to wait before the next one.
 */
public abstract class LogResponse {

    /** nextRequestWaitMillis may come as a number or a string; a missing one gives 0. */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            long waitMillis = 0L;
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    waitMillis = json.peek() == JsonToken.STRING
                            ? Long.parseLong(json.nextString()) : json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
            return new LogResponseValue(waitMillis);
        } finally {
            json.close();
        }
    }
}

package com.android.launcher3;

/** An HTTP response: the converted body of a successful one (null otherwise) and its status. */
public final class Response<T> {
    public final okhttp3.Response raw;
    public final T body;

    public Response(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }
}

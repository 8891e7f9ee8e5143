package com.android.launcher3;

import com.google.gson.Gson;

/** Turns JSON response bodies into objects with Gson. */
public final class GsonConverterFactory {
    public final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }
}

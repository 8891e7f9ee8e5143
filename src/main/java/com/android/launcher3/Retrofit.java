/*
 * create gives a proxy, and each call on it returns a new HttpCall, so nothing is sent until
 * enqueue. enqueue builds the URL from baseUrl, the method's GET path and its Query arguments,
 * then sends it on one shared OkHttpClient. A successful body is parsed with Gson into the return
 * type's type argument, and every outcome is posted to the main looper.
 */
package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Turns an interface of {@link GET} methods into HTTP calls: OkHttp sends each request to the
 * base URL and the first converter factory's Gson reads the body; callbacks run on the main
 * thread.
 */
public final class Retrofit {
    /**
     * All Retrofit instances share this one client, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The address relative paths resolve against; a value that is no http(s) URL fails each call. */
    public String baseUrl;
    public final List<GsonConverterFactory> converterFactories;

    Retrofit(String baseUrl, List<GsonConverterFactory> converterFactories) {
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Methods declared by Object, such as toString, are invoked on this Retrofit. Every other
        // method returns a fresh HttpCall.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : new HttpCall<>(method, args));
    }

    final class HttpCall<T> implements Call<T> {
        final Method method;
        final Object[] args;

        HttpCall(Method method, Object[] args) {
            this.method = method;
            this.args = args;
        }

        HttpUrl url() {
            // The GET value resolves like a link: base path /api/ with "items" gives /api/items, a
            // base without the trailing slash loses its last segment, and a value starting with
            // "/" replaces the whole path.
            HttpUrl base = HttpUrl.parse(baseUrl);
            HttpUrl path = base == null ? null : base.resolve(method.getAnnotation(GET.class).value());
            if (path == null) {
                throw new IllegalArgumentException("Bad URL: " + baseUrl);
            }
            HttpUrl.Builder url = path.newBuilder();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    // Arguments without a Query annotation, and null arguments, are left out.
                    // Other arguments go through String.valueOf, so @Query("page") with 2 adds
                    // page=2.
                    if (annotation instanceof Query && args[i] != null) {
                        url.addQueryParameter(((Query) annotation).value(), String.valueOf(args[i]));
                    }
                }
            }
            return url.build();
        }

        /** A request here is never cancelled once made. */
        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void enqueue(TaskCallback<T> callback) {
            // Every outcome is posted, including the bad-URL case, so the callback never runs
            // inside enqueue or on the client's threads.
            Handler main = new Handler(Looper.getMainLooper());
            Request request;
            try {
                request = new Request.Builder().url(url()).build();
            } catch (IllegalArgumentException e) {
                main.post(() -> callback.onFailure(this, e));
                return;
            }
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    main.post(() -> callback.onFailure(HttpCall.this, e));
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                    try {
                        T body = null;
                        // A response outside the 2xx range still goes to onResponse, with a null
                        // body.
                        if (raw.isSuccessful()) {
                            // For Call<List<Item>> this gives List<Item>. A return type without
                            // type arguments throws ClassCastException here, and that exception
                            // goes to onFailure.
                            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                            body = converterFactories.get(0).gson.fromJson(raw.body().charStream(), type);
                        }
                        Response<T> response = new Response<>(raw, body);
                        main.post(() -> callback.onResponse(HttpCall.this, response));
                    } catch (RuntimeException e) {
                        main.post(() -> callback.onFailure(HttpCall.this, e));
                    } finally {
                        // Closing runs whether or not the body was read, so the Response handed on
                        // carries an already closed raw body.
                        raw.close();
                    }
                }
            });
        }
    }

    public static final class Builder {
        public final List<GsonConverterFactory> converterFactories = new ArrayList<>();
        private String baseUrl;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Retrofit build() {
            // The list is copied, so factories added to the builder later do not reach this
            // Retrofit. With no factory, each successful response fails with
            // IndexOutOfBoundsException, which goes to onFailure.
            return new Retrofit(baseUrl, new ArrayList<>(converterFactories));
        }
    }
}

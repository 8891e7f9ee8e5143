package com.android.launcher3;

/** A request made by {@link Retrofit#create}; enqueue sends it and answers on the main thread. */
public interface Call<T> {
    void enqueue(TaskCallback<T> callback);

    boolean isCanceled();
}

package com.android.launcher3;

import java.util.concurrent.Executor;

/**
 * Hands a call's outcome to its callback on a chosen executor (the main thread on Android).
 */
public final class ExecutorCallAdapter {

    /** A call whose callbacks run on callbackExecutor; call does the request. */
    public static final class AsyncCall<T> implements Call<T> {
        public final Executor callbackExecutor;
        public final Call<T> call;

        public AsyncCall(Executor callbackExecutor, Call<T> call) {
            this.callbackExecutor = callbackExecutor;
            this.call = call;
        }

        @Override
        public void enqueue(TaskCallback<T> callback) {
            call.enqueue(new CallbackDispatch(callback));
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        /** Takes the request's outcome and posts it to the callback executor. */
        public final class CallbackDispatch implements TaskCallback<T> {
            public final AsyncCall<T> outer = AsyncCall.this;
            public final TaskCallback<T> callback;

            CallbackDispatch(TaskCallback<T> callback) {
                this.callback = callback;
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callbackExecutor.execute(new DispatchTask(this, callback, t));
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callbackExecutor.execute(new DispatchTask(this, callback, response));
            }
        }
    }
}

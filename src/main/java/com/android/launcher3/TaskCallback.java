/*
 * Callback pair receiving either a call's failure throwable or its response.
 */
package com.android.launcher3;

public interface TaskCallback<T> {

  void onFailure(final Call<T> call, final Throwable t);

  void onResponse(final Call<T> call, final Response<T> response);

}

package com.android.launcher3;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * R is the response type the wrapped Call yields, and T is what adapt hands back to callers.
 */
public interface CallAdapter<R, T> {
  /**
   * Returns the value type this adapter works with.
   */
  Type responseType();

  /**
   * Adapts the given call into an instance of {@code T}.
   */
  T adapt(Call<R> call);

  /**
   * Creates {@link CallAdapter} instances for a given return type.
   */
  abstract class CallAdapterFactory {
    /**
     * Returns a call adapter for {@code returnType}, or null if this factory cannot handle it.
     */
    public abstract @Nullable
    CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
        Retrofit retrofit);

  }
}

/*
 * Unchecked exception for evaluation failures, optionally wrapping the underlying cause.
 */
package com.android.launcher3;

public class EvaluationException extends RuntimeException {

    public EvaluationException(String message) {
        super(message);
    }

    public EvaluationException(String message, Throwable cause) {
        super(message, cause);
    }

}

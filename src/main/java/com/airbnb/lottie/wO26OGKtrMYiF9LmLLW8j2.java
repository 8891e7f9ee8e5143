package com.airbnb.lottie;

/**
 * Marks the constructors that generated code calls.
 */
public final class wO26OGKtrMYiF9LmLLW8j2 {
    private wO26OGKtrMYiF9LmLLW8j2() {
    }
}

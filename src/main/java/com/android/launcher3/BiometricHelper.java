package com.android.launcher3;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

public final class BiometricHelper {
    private BiometricHelper() {
    }

    /** Whether the device has a biometric enrolled that can confirm the user (Android 10 and later). */
    public static boolean isAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getSystemService(BiometricManager.class).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }
}

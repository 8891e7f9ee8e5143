/*
 * Static helpers that read RESPONSE_CODE and DEBUG_MESSAGE out of a billing service answer and log
 * at info, warn or verbose level. Every log call is gated by the shared logLevel, so raising it
 * silences the lower levels.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.util.Log;

/**
 * Reads the service's answers and logs the billing client's steps.
 */
public final class BillingLogger {
    /** Log.VERBOSE: the level below which nothing is logged. */
    public static int logLevel = Log.VERBOSE;

    private BillingLogger() {
    }

    /**
     * The answer's RESPONSE_CODE; a missing answer counts as 6 (error), a missing code as 0.
     */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            w(tag, "Unexpected null bundle received!");
            return 6;
        }
        // Bundle.get rather than getInt, so a value of another type is told apart from a missing
        // one.
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            i(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        // Example: a Long 0 is not an Integer, so it is logged and turned into 6 instead of OK.
        w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            w(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static void logBundle(Bundle bundle, String tag) {
        if (bundle != null && logLevel <= Log.VERBOSE) {
            // The helpers called here may log a warning of their own first, for a code of the
            // wrong type.
            Log.v(tag, "Response code " + getResponseCode(bundle, tag) + ", debug message: " + getDebugMessage(bundle, tag));
        }
    }

    public static void i(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }
}

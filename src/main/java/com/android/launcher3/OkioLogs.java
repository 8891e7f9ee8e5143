/*
 * Holds one shared JDK Logger registered under the name okio.Okio.
 */
package com.android.launcher3;

import java.util.logging.Logger;

public final class OkioLogs {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}

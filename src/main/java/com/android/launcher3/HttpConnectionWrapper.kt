package com.android.launcher3

import java.net.HttpURLConnection

/**
 * An open GET connection, as AppUtils.openGetConnection gives it.
 */
class HttpConnectionWrapper(val connection: HttpURLConnection)

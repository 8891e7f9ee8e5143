package com.android.launcher3;

import android.os.Bundle;

/**
 * The Play Store's install referrer service.
 */
public interface InstallReferrerService {
    Bundle getInstallReferrer(Bundle request);
}

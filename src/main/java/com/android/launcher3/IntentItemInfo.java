package com.android.launcher3;

import android.content.Context;
import android.content.Intent;

/**
 * An item that starts an intent of its own.
 */
public class IntentItemInfo extends ItemInfo {
    public Intent intent;

    public Intent createIntent(Context context) {
        return new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

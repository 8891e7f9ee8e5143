package com.android.launcher3;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Watches secure settings.
 */
public final class SettingsObserver {
    /**
     * Watches the given keys and reports whether the first one is on (1, its default) at
     * registration and on every change of any of them.
     */
    public abstract static class ContentObserver extends android.database.ContentObserver {
        public final ContentResolver resolver;
        private String key;

        public ContentObserver(ContentResolver resolver) {
            super(new Handler(Looper.getMainLooper()));
            this.resolver = resolver;
        }

        public void register(String... keys) {
            key = keys[0];
            for (String k : keys) {
                resolver.registerContentObserver(Settings.Secure.getUriFor(k), false, this);
            }
            onChange(true);
        }

        @Override
        public void onChange(boolean selfChange) {
            onSettingChanged(Settings.Secure.getInt(resolver, key, 1) == 1);
        }

        public abstract void onSettingChanged(boolean isEnabled);
    }
}

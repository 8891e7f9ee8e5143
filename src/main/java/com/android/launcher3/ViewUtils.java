package com.android.launcher3;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Gives a drawer icon the drawer's label settings (text colour and size). */
    public static void setupIcon(BubbleTextView icon) {
        icon.hasCustomAllAppsTextColor = true;
        icon.onSharedPreferenceChanged(projekt.launcher.App.getPrefs().prefs, "pref_enable_custom_icon_text_color");
    }

    /** Window insets on views. */
    public static final class InsetsHelper {
        public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }

    /**
     * A view property under a view tag key, which the framework holds itself from minVersion on.
     */
    public abstract static class ViewTagKey {
        public final int key;
        public final Class type;
        public final int minVersion;

        public ViewTagKey(int key, Class type, int minVersion) {
            this.key = key;
            this.type = type;
            this.minVersion = minVersion;
        }

        /** The framework's value of the property on the view. */
        public abstract Object getValue(View view);

        /** Sets the framework's value of the property on the view. */
        public abstract void setValue(View view, Object value);

        /** Whether a change from oldValue to newValue has to be applied. */
        public boolean valuesDiffer(Object oldValue, Object newValue) {
            return oldValue == null ? newValue != null : !oldValue.equals(newValue);
        }

        /** Compares two flags, a null one counting as false. */
        public static boolean areEqual(Boolean first, Boolean second) {
            return (first != null && first) == (second != null && second);
        }
    }
}

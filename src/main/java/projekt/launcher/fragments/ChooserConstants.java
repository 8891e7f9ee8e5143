package projekt.launcher.fragments;

import com.android.launcher3.InsetsValues;

public final class ChooserConstants {
    public static final InsetsHolder INSTANCE = new InsetsHolder();

    /** The chooser list's padding until the window's insets arrive. */
    public static final InsetsValues DEFAULT_INSETS = InsetsValues.NONE;

    public static final class InsetsHolder {
    }
}

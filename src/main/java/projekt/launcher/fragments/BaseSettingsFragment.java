package projekt.launcher.fragments;

import com.android.launcher3.InsetsValues;
import androidx.preference.PreferenceFragmentCompat;

/**
 * A settings screen whose list is padded by the system bars on the sides it names.
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat {

    /** The system bar insets last applied to a settings screen. */
    public static InsetsValues currentInsets = InsetsValues.NONE;

    public final boolean applyLeftInset;
    public final boolean applyTopInset;
    public final boolean applyRightInset;
    public final boolean applyBottomInset;

    public BaseSettingsFragment() {
        this(true, true, true, true);
    }

    public BaseSettingsFragment(boolean applyLeftInset, boolean applyTopInset,
            boolean applyRightInset, boolean applyBottomInset) {
        this.applyLeftInset = applyLeftInset;
        this.applyTopInset = applyTopInset;
        this.applyRightInset = applyRightInset;
        this.applyBottomInset = applyBottomInset;
    }
}

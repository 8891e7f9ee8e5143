package projekt.launcher.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.android.launcher3.InsetsValues;
import com.android.launcher3.TaggedDispatcher;
import com.android.launcher3.WindowInsetsSupport;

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowInsetsSupport.Impl.setOnApplyWindowInsetsListener(getListView(), new TaggedDispatcher(this));
    }
}

package projekt.launcher.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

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

    /** Opens the screen of the navigation graph's destination; a preference click handled. */
    public boolean open(int destination) {
        NavHostFragment.findNavController(this).navigate(destination);
        return true;
    }

    /** Gives the switch its listener and runs it once, so the screen starts as the stored value says. */
    public static void listenAndApply(TwoStatePreference toggle, Preference.OnPreferenceChangeListener listener) {
        toggle.setOnPreferenceChangeListener(listener);
        listener.onPreferenceChange(toggle, toggle.isChecked());
    }
}

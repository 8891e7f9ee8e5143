package projekt.launcher.fragments.layout;

import com.android.launcher3.InsetsValues;
import androidx.fragment.app.Fragment;

/**
 * The settings screen that arranges the overview's entries; its view is padded by the system bars.
 */
public class OverviewCustomizationFragment extends Fragment {

    public void applyInsets(InsetsValues insets) {
        requireView().setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }
}

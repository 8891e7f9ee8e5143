package projekt.launcher.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Placeholder of the settings search screen: contentView is padded by the window insets.
 */
public class SearchFragment extends Fragment {

    public View contentView;
}

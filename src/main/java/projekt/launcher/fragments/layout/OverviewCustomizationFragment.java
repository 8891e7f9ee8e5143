package projekt.launcher.fragments.layout;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.InsetsValues;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.R;

/**
 * The settings screen that arranges the overview's entries; its view is padded by the system bars.
 */
public class OverviewCustomizationFragment extends Fragment {

    /** The overview's entries, each "title:index". */
    public final List<String> items = new ArrayList<>();
    /** The title of the entry being added, until the add dialog's OK stores it. */
    public String pendingTitle;
    public RecyclerView recycler;
    /** Drags the entries' rows by their handles. */
    public ItemTouchHelper touchHelper;

    /** The entries' list; its rows' handles start drags on the fragment's touch helper. */
    public class ItemAdapter {
        public final OverviewCustomizationFragment fragment = OverviewCustomizationFragment.this;
    }

    /** An entry's row. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Shows the entries again. */
    public void reloadItems() {
        if (recycler != null && recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /** Stores the entries in the settings. */
    public void save() {
        projekt.launcher.App.getPrefs().prefs.edit()
                .putString("pref_overview_actions", String.join("|", items)).apply();
    }

    /** The apps that can be added as actions, by label. */
    public class ActionAdapter extends ArrayAdapter<CharSequence> {
        public ActionAdapter() {
            super(requireContext(), R.layout.select_custom_action_dialog_item);
            PackageManager pm = requireContext().getPackageManager();
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
                add(info.loadLabel(pm));
            }
        }
    }

    public void applyInsets(InsetsValues insets) {
        requireView().setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }
}

package projekt.launcher.fragments.layout;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ClickHandler;
import com.android.launcher3.InsetsValues;
import com.android.launcher3.TaggedDispatcher;
import com.android.launcher3.TouchHelperListener;
import com.android.launcher3.WindowInsetsSupport;

import java.util.ArrayList;
import java.util.Arrays;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overview_customization_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        items.clear();
        String stored = projekt.launcher.App.getPrefs().prefs.getString("pref_overview_actions", "");
        if (!stored.isEmpty()) {
            items.addAll(Arrays.asList(stored.split("\\|")));
        }
        recycler = view.findViewById(R.id.action_list);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(new ItemAdapter());
        view.findViewById(R.id.create_button).setOnClickListener(new ClickHandler(this));
        // Entries are dragged by their handles only; the new order is stored when the drag ends.
        touchHelper = new ItemTouchHelper(new HandleDragCallback(items, this::save));
        touchHelper.attachToRecyclerView(recycler);
        WindowInsetsSupport.Impl.setOnApplyWindowInsetsListener(view, new TaggedDispatcher(this));
    }

    /** The entries' list; its rows' handles start drags on the fragment's touch helper. */
    public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public final OverviewCustomizationFragment fragment = OverviewCustomizationFragment.this;

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_folder_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            String item = items.get(position);
            holder.title.setText(item.substring(0, item.lastIndexOf(':')));
            holder.handle.setOnTouchListener(new TouchHelperListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** An entry's row: its title and the handle it is dragged by. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View handle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            handle = itemView.findViewById(R.id.icon);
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

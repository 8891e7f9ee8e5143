/*
 * Every text change and submit reruns ResultAdapter.setQuery, which filters the keys of
 * SettingsActivity.preferenceIds by title and redraws the list. A tapped result hands the value
 * mapped to its preference to a MergedClickListener. The close listener gets the result list
 * through a NavigationState, and window insets for the whole content go to a TaggedDispatcher.
 */
package projekt.launcher.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.MergedClickListener;
import com.android.launcher3.NavigationState;
import com.android.launcher3.SettingsCallbackDispatcher;
import com.android.launcher3.TaggedDispatcher;
import com.android.launcher3.WindowInsetsSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

/**
 * The settings search: a query lists the indexed preferences whose title holds it, and a result
 * opens the screen that holds the preference.
 */
public class SearchFragment extends Fragment {

    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can give it the insets listener; attachToRoot is false
        // because the fragment adds the view itself.
        contentView = inflater.inflate(R.layout.search_fragment, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ResultAdapter adapter = new ResultAdapter(this);
        final RecyclerView results = view.findViewById(R.id.recycler_view);
        results.setLayoutManager(new LinearLayoutManager(requireContext()));
        results.setAdapter(adapter);
        final SearchView searchView = view.findViewById(R.id.search_view);
        // Closing the search leads back to the settings' home and hides the results.
        searchView.setOnCloseListener(new SettingsCallbackDispatcher(this, new NavigationState(results)));
        WindowInsetsSupport.Impl.setOnApplyWindowInsetsListener(contentView, new TaggedDispatcher(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit and each keystroke run the same filter; returning true marks the event
            // handled, so SearchView takes no default action.
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.setQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.setQuery(newText);
                return true;
            }
        });
    }

    /** The preferences that match the query. */
    public static final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
        public final SearchFragment fragment;
        public final List<Preference> results = new ArrayList<>();

        public ResultAdapter(SearchFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Example: "  Grid " becomes "grid" and matches titles "Grid size" and "Home grid".
         * Untitled preferences never match, and a blank query leaves the list empty instead of
         * listing everything. Locale.ROOT keeps the lowercasing the same in every device language.
         */
        public void setQuery(String query) {
            results.clear();
            final String needle = query.trim().toLowerCase(Locale.ROOT);
            if (!needle.isEmpty()) {
                // Results follow the map's key iteration order, not any ranking.
                for (Preference preference : SettingsActivity.preferenceIds.keySet()) {
                    final CharSequence title = preference.getTitle();
                    if (title != null && title.toString().toLowerCase(Locale.ROOT).contains(needle)) {
                        results.add(preference);
                    }
                }
            }
            // Any number of rows may have changed, so the whole list is redrawn.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_2 supplies the text1 and text2 views that Holder looks up.
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Preference preference = results.get(position);
            holder.title.setText(preference.getTitle());
            holder.summary.setText(preference.getSummary());
            // The adapter and the value stored for this preference go to MergedClickListener; a
            // fresh listener is set at every bind because row views are reused.
            holder.itemView.setOnClickListener(
                    new MergedClickListener(this, SettingsActivity.preferenceIds.get(preference)));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Looks the two text views up once per row view rather than at every bind.
         */
        static final class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView summary;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(android.R.id.text1);
                summary = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}

/*
 * Filters the icon chooser's list as the user types. Each text change is lowercased and handed to
 * IconSearch.filterIcons along with one of two icon sources and the activity's adapter.
 */
package projekt.launcher.activities;

import androidx.appcompat.widget.SearchView;

import com.android.launcher3.IconSearch;

public class ChooseIconSearchListener implements SearchView.OnQueryTextListener {

    public final ChooseIconActivity activity;

    public ChooseIconSearchListener(ChooseIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        query = query.toLowerCase();

        // With the fallback list there are no labels to match, so null goes in for them. Otherwise
        // the label and icon lists are passed as a pair.
        IconSearch.filterIcons(query, activity.useFallbackList ? null : activity.labelList,
                activity.useFallbackList ? activity.fallbackIconList :
                        activity.iconList, activity.iconAdapter);
        return true;
    }
}

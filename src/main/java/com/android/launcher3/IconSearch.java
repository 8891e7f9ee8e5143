package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.activities.ChooseIconActivity;

/**
 * The icon chooser's search.
 */
public final class IconSearch {
    /** Shows the icons whose label (or, without labels, whose name) holds the lower-case query. */
    public static void filterIcons(String query, List<String> labels, List<String> icons,
            ChooseIconActivity.IconAdapter adapter) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < icons.size(); i++) {
            String name = labels == null ? icons.get(i) : labels.get(i);
            if (name.toLowerCase().contains(query)) {
                shown.add(icons.get(i));
            }
        }
        adapter.icons = shown;
        // App icons are picked by their package, which the shown list holds.
        if (adapter.activity.useAppIcons) {
            adapter.packageNames = shown;
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Listens to a multi-choice dialog of calendar names and writes the whole chosen set to the
 * preferences after every click, so the OK button has nothing left to save.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import java.util.LinkedHashSet;
import java.util.Set;

import projekt.launcher.App;

/** Each checked or unchecked calendar is added to or removed from the stored choice at once. */
public final class EventsChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final Set<String> selected;
    public final String[] names;

    public EventsChoiceListener(Set<String> selected, String[] names) {
        // A copy, so clicks never change the caller's set; the linked set keeps names in the order
        // they were added.
        this.selected = new LinkedHashSet<>(selected);
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            selected.add(names[which]);
        } else {
            selected.remove(names[which]);
        }
        App.getPrefs().prefs.edit().putStringSet("pref_calendar_events_values", new LinkedHashSet<>(selected)).apply();
    }
}

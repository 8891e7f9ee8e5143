/*
 * Handles clicks on three preferences of the Smartspace screen, and the integer kind picks the
 * behavior. Kind 0 inflates a location dialog, sets its radio buttons and city field from stored
 * preferences and the location permission, and leaves saving to a settings listener on OK. Kind 1
 * opens a multi-choice list of the fragment's event names, pre-checked from a stored string set.
 * Any other kind shows a blocking progress dialog and starts a background task whose runnable
 * receives both the fragment and that dialog.
 */
package com.android.launcher3

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.preference.Preference
import java.util.LinkedHashSet
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.fragments.layout.widgets.Smartspace

class SmartspaceClickListener(
    val smartspace: Smartspace,
    kind: Int
) : Preference.OnPreferenceClickListener {
    /**
     * Chosen at construction; 0 and 1 select the dialogs, and every other value selects the
     * background task.
     */
    val kind = kind

    /**
     * The two dialog branches return false, so the preference's own click handling continues after
     * the dialog opens; the last branch returns true and consumes the click.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        when (kind) {
            0 -> {
                val fragment = smartspace
                val view = fragment.layoutInflater.inflate(R.layout.weather_location_dialog, null as ViewGroup?, false)
                // Holds the id of the view being looked up, so when a lookup fails the exception
                // below names the first missing view; for example, a layout without radio_auto
                // reports that id.
                var i = R.id.manual_city_name
                val cityName = ViewFinder.findChildViewById(view, R.id.manual_city_name) as EditText?
                if (cityName != null) {
                    i = R.id.radio_auto
                    val autoRadio = ViewFinder.findChildViewById(view, R.id.radio_auto) as RadioButton?
                    if (autoRadio != null) {
                        i = R.id.radio_manual
                        val manualRadio = ViewFinder.findChildViewById(view, R.id.radio_manual) as RadioButton?
                        if (manualRadio != null) {
                            // The cast throws if the inflated root is not a LinearLayout.
                            val bindings = WeatherLocationDialogBinding(
                                view as LinearLayout,
                                cityName, autoRadio, manualRadio
                            )
                            autoRadio.setOnCheckedChangeListener(WeatherAutoCheckListener(fragment, bindings))
                            bindings.radioManual.setOnCheckedChangeListener(ManualRadioCheckListener(bindings))
                            val context = fragment.requireContext()
                            val app = App.instance
                            // Automatic location only counts when fine location permission is granted
                            val auto = App.prefs.prefs.getBoolean("pref_weather_location_auto", false) && ContextUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            // Exactly one radio button starts checked: auto when both the stored
                            // flag and the permission hold, manual otherwise. For example, a
                            // stored true without the permission starts on manual.
                            bindings.autoRadio.setChecked(auto)
                            bindings.radioManual.setChecked(!auto)
                            bindings.cityName.setText(App.prefs.weatherLocation)
                            val builder = AlertDialogBuilder(fragment.requireContext())
                            val layout = bindings.root
                            // The inflated layout becomes the dialog's custom view through a
                            // direct write to the builder's params.
                            builder.params.mView = layout
                            builder.setTitle(R.string.weather_provider_owm_title)
                            // Saving is left to SettingsClickListener, which gets the bindings,
                            // the fragment and the clicked preference; cancel only dismisses the
                            // dialog.
                            builder.setPositiveButton(android.R.string.ok, SettingsClickListener(bindings, fragment, preference)).setNegativeButton(android.R.string.cancel, DismissListeners.DISMISS).show()
                            return false
                        }
                    }
                }
                val name = view.getResources().getResourceName(i)
                // Reached only when one of the three lookups returned null.
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            1 -> {
                val fragment = smartspace
                val names = fragment.eventNames.toTypedArray()
                // The double-bang throws if the stored value comes back null despite the empty
                // default.
                val selected = App.prefs.prefs.getStringSet("pref_calendar_events_values", LinkedHashSet<String>())!!
                // Pre-check the events already stored in preferences
                val checkedItems = BooleanArray(names.size)
                for (index in 0..names.size - 1) {
                    // An event is pre-checked only if its exact name is in the stored set; for
                    // example, names [a, b] with stored {b} give [false, true].
                    checkedItems[index] = selected.contains(names[index])
                }
                val builder = AlertDialogBuilder(fragment.requireContext())
                val string = fragment.getString(R.string.smartspace_events_picker_label)
                val params = builder.params
                params.mTitle = string
                // The choice listener is given the same stored set and names array that built
                // checkedItems, so checkbox positions line up with names.
                val choiceListener = EventsChoiceListener(selected, names)
                params.mItems = names
                params.mOnCheckboxClickListener = choiceListener
                params.mCheckedItems = checkedItems
                params.mIsMultiChoice = true
                builder.setPositiveButton(android.R.string.ok, EventsPickerOkListener.INSTANCE)
                builder.show()
                return false
            }
            else -> {
                val fragment = smartspace
                val progressDialog = ProgressDialog(fragment.requireContext())
                progressDialog.setMessage(fragment.getString(R.string.backgrounded_dialog_loading))
                progressDialog.setIndeterminate(true)
                // Not cancelable, so the user cannot dismiss it; the dialog is handed to
                // SwitchRunnable together with the fragment.
                progressDialog.setCancelable(false)
                progressDialog.show()
                // The task is built with the shared ListenerHost instance and runs the runnable
                // that holds this dialog.
                SwitchTask(ListenerHost.getInstance()).execute(SwitchRunnable(fragment, progressDialog))
                return true
            }
        }
    }
}

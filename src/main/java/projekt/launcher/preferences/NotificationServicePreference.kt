/*
 * Shows whether notification badging is on and whether the launcher's notification listener has
 * been granted access, and can open the listener settings screen. When the preference is attached,
 * ListenerObserver is registered for two settings keys, and it is unregistered on detach. On each
 * reported change the observer recomputes badgingState, calls notifyChanged so the row rebinds,
 * and tells dependents whether to disable. Binding then shows the warning widget and a
 * state-specific summary, and installs PreferenceActionHandler as the click listener. badgingState
 * starts at 1 until the observer first reports.
 */
package projekt.launcher.preferences

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.TypedArrayUtils
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.android.launcher3.Executors2
import com.android.launcher3.InvalidTypeException
import com.android.launcher3.MatcherMode
import com.android.launcher3.PreferenceActionHandler
import com.android.launcher3.SettingsObserver
import com.android.launcher3.notification.NotificationListener

import projekt.launcher.R

class NotificationServicePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = TypedArrayUtils.getAttr(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyle, defStyleRes) {

    /**
     * Inner observer, so its callbacks write this preference's badgingState; it is registered in
     * onAttached and unregistered through its resolver in onDetached.
     */
    val observer = ListenerObserver()

    // 1: badging off, 2: badging on without listener access, 3: badging on with listener access
    var badgingState = 1
    /**
     * Flattened listener component, used both as the extra sent to the settings screen and as the
     * substring searched for in the enabled listeners setting.
     */
    val listenerComponentNameString =
        ComponentName(context, NotificationListener::class.java).flattenToString()

    init {
        widgetLayoutResource = R.layout.notification_pref_warning
        // Not persisted, because the state is read from system settings rather than stored in this
        // preference.
        isPersistent = false
    }

    override fun onDetached() {
        super.onDetached()
        observer.resolver.unregisterContentObserver(observer)
    }

    override fun onAttached() {
        super.onAttached()
        observer.register(
            "notification_badging",
            "enabled_notification_listeners"
        )
    }

    fun openNotificationSettings() {
        // When CAN_OPEN_LISTENER_SETTINGS is false, the call does nothing.
        if (Executors2.CAN_OPEN_LISTENER_SETTINGS) {
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(":settings:fragment_args_key", listenerComponentNameString)
                // If no activity handles the intent, the exception is caught and the call returns
                // without effect.
                try {
                    context.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: PreferenceViewHolder) {
        super.onBindViewHolder(viewHolder)
        (viewHolder.findViewById(android.R.id.widget_frame) as ViewGroup).visibility =
            if (badgingState == 2) View.VISIBLE else View.GONE

        val warningText = viewHolder.findViewById(android.R.id.summary) as TextView
        warningText.setText(
            when (MatcherMode.ordinal(badgingState)) {
                0 -> R.string.icon_badging_desc_off
                1 -> R.string.title_missing_notification_access
                2 -> R.string.icon_badging_desc_on
                else -> throw InvalidTypeException(2)
            }
        )
        warningText.visibility = View.VISIBLE

        // A new handler wrapping this preference is set on every bind.
        onPreferenceClickListener = PreferenceActionHandler(this)
    }

    override fun shouldDisableDependents(): Boolean {
        // Dependents stay disabled unless both badging and listener access are present; for
        // example, state 2 returns true.
        return badgingState != 3
    }

    inner class ListenerObserver : SettingsObserver.ContentObserver(
        context.contentResolver
    ) {
        override fun onSettingChanged(isEnabled: Boolean) {
            if (isEnabled) {
                val enabledListeners = Settings.Secure.getString(
                    context.contentResolver,
                    "enabled_notification_listeners"
                )
                // A null setting means no listeners are enabled, giving state 2. Otherwise access
                // is a plain substring match of the flattened component name.
                val hasAccess = enabledListeners != null &&
                        enabledListeners.contains(listenerComponentNameString)
                badgingState = if (hasAccess) 3 else 2
            } else {
                badgingState = 1
            }
            // The state is updated before both notifications, so the rebind and
            // shouldDisableDependents both see the new value.
            notifyChanged()
            notifyDependencyChange(shouldDisableDependents())
        }
    }
}

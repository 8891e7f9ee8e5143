/*
 * Draws a live preview of the smartspace widget in a settings row and redraws it when related
 * preferences change. On attach it registers with App.prefs, and a change to any listed key calls
 * notifyChanged, which triggers a rebind. Each bind clears the container and inflates a fresh
 * workspace search layout. It then checks for the required dummy text view and wraps it in
 * ChooserBinding. Finally it switches the view to preview mode, refreshes it, and sets the
 * background to the wallpaper's primary color or black.
 */
package projekt.launcher.preferences

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.TypedArrayUtils
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.viewbinding.ViewBindings

import com.android.launcher3.BubbleTextView
import com.android.launcher3.ChooserBinding
import com.android.launcher3.compatuioverrides.dynamicui.WallpaperManagerCompat

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.views.smartspace.SmartspaceView

class SmartspacePreviewPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = TypedArrayUtils.getAttr(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyle, defStyleRes), SharedPreferences.OnSharedPreferenceChangeListener {

    init {
        layoutResource = R.layout.widget_preview_container
    }

    val inflater by lazy(SmartspacePreviewInflater)

    override fun onAttached() {
        super.onAttached()
        App.prefs
            .registerPreferenceListener(this)
    }

    /**
     * All listed keys share one branch; any other key, including null, causes no redraw.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (key) {
            // Universal
            "pref_smartspace_show_events",
            "pref_smartspace_show_weather",

            // Weather
            "pref_weather_owm_location",
            "pref_weather_location_auto",
            "pref_temperature_unit",

            // Clock
            "pref_smartspace_show_date",
            "pref_smartspace_show_time",

            // Events
            "pref_calendar_app_name" -> {
                notifyChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val container = holder.findViewById(R.id.widget_preview_container) as LinearLayout
        // Clearing first ensures each rebind shows exactly one preview.
        container.removeAllViews()

        val layout =
            (inflater as LayoutInflater).inflate(R.layout.search_container_workspace, container, false)
        container.addView(layout)

        val dummyBubbleTextView: BubbleTextView? =
            ViewBindings.findChildViewById(layout, R.id.dummyBubbleTextView)
        // Mirrors generated view-binding checks: a layout without this child fails immediately
        // with the resource name in the message.
        if (dummyBubbleTextView == null) {
            val resourceName = layout.resources.getResourceName(R.id.dummyBubbleTextView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Cast assumes the inflated root is a SmartspaceView; any other root throws
        // ClassCastException.
        val shadowView = layout as SmartspaceView
        val binding = ChooserBinding(shadowView, dummyBubbleTextView, shadowView)
        (binding.root as SmartspaceView).apply {
            // Preview mode is set before refresh and updateViews are called on the same view.
            isPreview = true
            refresh()
            updateViews(true)
        }
        // Background is applied after the content; when no wallpaper colors are returned, black is
        // used.
        val colors = WallpaperManagerCompat.getInstance(context).getWallpaperColors(1)
        container.setBackgroundColor(colors?.primaryColor ?: Color.BLACK)
    }
}

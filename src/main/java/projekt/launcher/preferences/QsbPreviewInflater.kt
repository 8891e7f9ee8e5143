/*
 * Builds a LayoutInflater from the launcher activity with its theme and a copy of its
 * configuration forced to portrait. It serves as the lazy initializer for the search bar preview,
 * and callers cast the returned Any.
 */
package projekt.launcher.preferences

import android.content.res.Configuration
import android.view.LayoutInflater

import androidx.appcompat.view.ContextThemeWrapper

import com.android.launcher3.IconPackHost

object QsbPreviewInflater : () -> Any {

    override fun invoke(): Any {
        val activity = IconPackHost.getInstance().launcher
        // Copying the configuration leaves the activity's own configuration unchanged when
        // orientation is overridden.
        val configuration = Configuration(activity.resources.configuration)
        configuration.orientation = Configuration.ORIENTATION_PORTRAIT
        val inflatedContext = ContextThemeWrapper(activity, activity.theme)
        inflatedContext.applyOverrideConfiguration(configuration)
        return LayoutInflater.from(inflatedContext)
    }

}

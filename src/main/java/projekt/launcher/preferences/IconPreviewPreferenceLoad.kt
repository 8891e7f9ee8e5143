package projekt.launcher.preferences

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.preference.Preference

/**
 * The icon loading of IconPreviewPreference that ClickActionHandler calls (kind 2), until
 * IconPreviewPreference.kt is built; then it replaces this file.
 */
class IconPreviewPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    /** Shows four randomly chosen app icons; the shown ones stay unless a reload is forced. */
    fun loadIcons(iconsContainer: LinearLayout, loadingIndicator: ProgressBar, forceReload: Boolean = false) {
        if (!forceReload && iconsContainer.childCount > 0) return
        loadingIndicator.visibility = View.VISIBLE
        iconsContainer.removeAllViews()
        val pm = context.packageManager
        pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .shuffled().take(4)
            .forEach { iconsContainer.addView(ImageView(context).apply { setImageDrawable(it.loadIcon(pm)) }) }
        loadingIndicator.visibility = View.GONE
    }
}

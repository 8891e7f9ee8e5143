/*
 * Draws a live preview of the hotseat search bar inside a settings row. On each bind it clears the
 * container and sets the background to the wallpaper's primary color, falling back to black. It
 * then inflates the hotseat search layout with the portrait inflater from QsbPreviewInflater,
 * initializes the widget and marks it as a non-clickable preview.
 */
package projekt.launcher.preferences

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.TypedArrayUtils
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.android.launcher3.HotseatQsbBinding
import com.android.launcher3.compatuioverrides.dynamicui.WallpaperManagerCompat

import projekt.launcher.R
import projekt.launcher.views.qsb.HotseatQsbWidget

class QsbPreviewPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = TypedArrayUtils.getAttr(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyle, defStyleRes) {

    init {
        layoutResource = R.layout.widget_preview_container
    }

    /**
     * Created on first access by QsbPreviewInflater and reused on later binds.
     */
    val inflater by lazy(QsbPreviewInflater)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val container = holder.findViewById(R.id.widget_preview_container) as LinearLayout
        val colors = WallpaperManagerCompat.getInstance(context).getWallpaperColors(1)
        container.setBackgroundColor(colors?.primaryColor ?: Color.BLACK)
        // Clearing first keeps repeated binds from stacking several previews in the container.
        container.removeAllViews()

        val inflater = inflater as LayoutInflater

        // Inflated without attaching to the container and added explicitly on the next line; the
        // cast assumes the layout root is a HotseatQsbWidget.
        val root = inflater.inflate(R.layout.search_container_hotseat, container, false)
        container.addView(root)
        val qsb = root as HotseatQsbWidget

        val binding = HotseatQsbBinding(qsb, qsb)
        (binding.qsbWidget as HotseatQsbWidget).initialize()
        (binding.qsbWidget as HotseatQsbWidget).isPreview = true
        (binding.root as HotseatQsbWidget).isClickable = false
    }
}

/*
 * Lets the user pick a color int, stored under the preference key, with Color.WHITE standing for
 * no chosen value. The constructor builds the offered swatches once: wallpaper palette colors, or
 * the wallpaper manager's three colors, followed by the launcher accent array. onSetInitialValue
 * loads the stored color into currentValue, which getSummary and onBindViewHolder read. The dialog
 * in onClick writes back to currentValue and storage, then calls notifyChanged to refresh both.
 */
package projekt.launcher.preferences

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.edit
import androidx.core.content.res.TypedArrayUtils
import androidx.palette.graphics.Palette
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.android.launcher3.WallpaperUtils
import com.android.launcher3.compatuioverrides.dynamicui.WallpaperManagerCompat
import projekt.launcher.R

class ColorPickerPreference : Preference {
constructor(context: Context) : this(context, null)
constructor(context: Context, attr: AttributeSet?)
        : this(context, attr, TypedArrayUtils.getAttr(
    context, R.attr.preferenceStyle, android.R.attr.preferenceStyle))
constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : this(context, attr, defStyleAttr, 0)
constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = TypedArrayUtils.getAttr(
    context, R.attr.preferenceStyle, android.R.attr.preferenceStyle), defStyleRes: Int = 0)
        : super(context, attr, defStyleAttr, defStyleRes) {
    widgetLayoutResource = R.layout.color_preview_widget
    isPersistent = true
    // Styleable indexes read below: 1 shows the alpha selector, 2 allows custom ARGB entry, 3 is
    // the default color. Every flag defaults to true.
    val a = context.obtainStyledAttributes(attr, R.styleable.ColorPickerPreference, defStyleAttr, defStyleRes)
    // Index 0 enables colors taken from the wallpaper
    colors = (if (a.getBoolean(0, true)) {
        (if (WallpaperUtils.hasWallpaperAccess(context)) {
            // Palette swatches are sorted most populous first. A missing or recycled bitmap, no
            // wallpaper access, or a Palette IllegalArgumentException gives null, which falls back
            // to the wallpaper manager's colors and then to no wallpaper colors.
            WallpaperUtils.getWallpaperBitmap(context)?.takeIf { !it.isRecycled }?.let { bitmap ->
                try {
                    Palette.Builder(bitmap)
                        .maximumColorCount(17)
                        .generate()
                } catch (e: IllegalArgumentException) {
                    null
                }
            }?.swatches?.sortedByDescending { it.population }?.map { it.rgb }?.toIntArray()
        } else null)
            ?: WallpaperManagerCompat.getInstance(context).getWallpaperColors(1)?.let {
                intArrayOf(it.primaryColor, it.secondaryColor, it.tertiaryColor)
            }
            ?: intArrayOf()
    } else intArrayOf())
        .plus(context.resources.getIntArray(R.array.launcher_accent_colors))
    customColor = a.getBoolean(2, true)
    showAlpha = a.getBoolean(1, true)
    setDefaultValue(a.getColor(3, Color.WHITE))
    a.recycle()
}

/**
 * Null means unset, whether nothing was stored or the stored value was white.
 */
var currentValue: Int? = null
val colors: IntArray
val customColor: Boolean
val showAlpha: Boolean

/**
 * For example, 0xFF3366CC shows as "#FF3366CC", or as "#3366CC" when showAlpha is false.
 */
override fun getSummary(): CharSequence = currentValue?.let {
    "#" + Integer.toHexString(it).uppercase().let { color ->
        if (!showAlpha && color.length >= 2) color.substring(2) else color
    }
} ?: context.getString(R.string.summary_default)

fun getCurrentValueInt(): Int = currentValue ?: Color.WHITE

override fun onClick() {
    MaterialDialog(context).apply {
        // A custom current color that is not among the swatches is placed first so the chooser can
        // show it. White is left out because it means unset.
        val colorList = if (getCurrentValueInt() != Color.WHITE && getCurrentValueInt() !in colors) intArrayOf(getCurrentValueInt()) else intArrayOf()
        show {
            title(text = this@ColorPickerPreference.title.toString())
            colorChooser(
                colors = colorList + colors,
                subColors = null,
                initialSelection = currentValue,
                waitForPositiveButton = true,
                allowCustomArgb = customColor,
                showAlphaSelector = showAlpha,
                changeActionButtonsColor = false
            ) { _, color ->
                context.let {
                    // The color is stored only if the change listener accepts it and it differs
                    // from the current value. Because waitForPositiveButton is true, this runs
                    // after the done button is pressed.
                    if (callChangeListener(color) && (currentValue == null || currentValue != color)) {
                        currentValue = color
                        persistInt(color)

                        notifyChanged()
                    }
                }
            }
            positiveButton(R.string.dialog_done)
            // Reset removes the key with a synchronous commit and clears currentValue. If
            // sharedPreferences is null, currentValue is kept.
            neutralButton(R.string.reset_icon) {
                sharedPreferences?.let { prefs ->
                    prefs.edit(commit = true) {
                        remove(key)
                        currentValue = null
                    }
                }
                notifyChanged()
            }
            negativeButton(android.R.string.cancel)
        }
    }
}

/**
 * A stored or default value of white becomes null. The trailing let makes the override return
 * Unit.
 */
override fun onSetInitialValue(defaultValue: Any?) = getPersistedInt(defaultValue as? Int
    ?: Color.WHITE).takeUnless { it == Color.WHITE }.also { currentValue = it }.let { }

/**
 * When the value is unset, the preview is tinted transparent.
 */
override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    (holder.findViewById(R.id.colorPreview) as ImageView).setColorFilter(currentValue ?: Color.TRANSPARENT)
}
}

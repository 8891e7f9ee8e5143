package projekt.launcher.preferences

import android.content.Context
import android.util.AttributeSet

/** The settings' slider preference. */
open class SeekBarPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.preference.SeekBarPreference(context, attrs)

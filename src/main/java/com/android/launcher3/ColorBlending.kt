@file:JvmName("ColorUtils")

package com.android.launcher3

import androidx.core.graphics.ColorUtils

/** This colour with its alpha replaced (0 to 255). */
fun Int.withAlpha(alpha: Int) = ColorUtils.setAlphaComponent(this, alpha)

/** This colour laid over the given one. */
fun Int.blend(background: Int) = ColorUtils.compositeColors(this, background)

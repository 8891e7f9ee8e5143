/*
 * Holds a shared nullable instance, a helper that fills a TextView and can recolor it from a theme
 * attribute, and a method that opens a GET connection and wraps it. bindText uses text first, then
 * resId, then fallbackResId. When none of them yields text, it hides only the view; otherwise it
 * shows both the view and its parent.
 */
package com.android.launcher3

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog as ContextHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class AppUtils(@Suppress("UNUSED_PARAMETER") kind: Int) {
    companion object {
        @JvmField
        var instance: AppUtils? = null

        // Shows the given text, or the text of a resource, in the view; hides the view when there is none
        @JvmStatic
        fun bindText(
            holder: ContextHolder,
            view: TextView,
            resId: Int? = null,
            text: CharSequence? = null,
            fallbackResId: Int = 0,
            typeface: Typeface?,
            colorAttr: Int? = null
        ) {
            // Resolution example: with text null, resId null and fallbackResId 0, the id is 0, no
            // text is loaded, and the view becomes GONE.
            val context = holder.context
            (text ?: run {
                (resId ?: fallbackResId)
                    .let { if (it != 0) context.resources.getText(it) else null }
            })?.also { label ->
                with(view) {
                    (parent as View).visibility = View.VISIBLE
                    // The parent is made visible too, so a label inside a hidden container still
                    // appears.
                    visibility = View.VISIBLE
                    view.text = label
                    typeface?.let { view.typeface = it }
                    context.also { ctx ->
                        colorAttr?.let { attr ->
                            val array = ctx.theme.obtainStyledAttributes(intArrayOf(attr))
                            // The typed array is recycled in finally even if getColor throws.
                            // Default 0 stands for an attribute that gave no color.
                            val color = try {
                                array.getColor(0, 0)
                            } finally {
                                array.recycle()
                            }
                            // A resolved color of 0 leaves the current text color unchanged.
                            if (color != 0) setTextColor(color)
                        }
                    }
                }
            } ?: run { view.visibility = View.GONE }
        }
    }

    @Throws(IOException::class)
    fun openGetConnection(url: String): HttpConnectionWrapper {
        // The request method must be set before connect(). An IOException from opening or
        // connecting propagates to the caller.
        return (URL(url).openConnection() as HttpURLConnection).also {
            it.requestMethod = "GET"
        }.also {
            it.connect()
        }.let {
            HttpConnectionWrapper(it)
        }
    }
}

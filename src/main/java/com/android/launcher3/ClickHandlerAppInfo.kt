package com.android.launcher3

import android.view.View
import android.widget.TextView

/**
 * The text view kind (14) of ClickHandler that the app-info sheet builds, until ClickHandler.java
 * is built; then it replaces this file.
 */
class ClickHandler(textView: TextView) : View.OnClickListener {
    @JvmField
    val type = 14

    @JvmField
    val target: Any = textView

    override fun onClick(view: View) {
        LauncherUtils.clearError(target as TextView)
    }
}

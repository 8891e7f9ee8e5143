package com.android.launcher3

import android.view.View

/**
 * The app chooser's part of TaggedDispatcher (kind 30: pads the chooser's list by the system
 * bars), until TaggedDispatcher.kt is built; then this constructor and branch join it.
 */
class TaggedDispatcher(fragment: BaseAppChooserFragment) : OnApplyWindowInsetsListener {
    val kind: Int = 30
    val target: Any = fragment

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (target as BaseAppChooserFragment).applyInsets(insets.getInsets(7))
        return insets
    }
}

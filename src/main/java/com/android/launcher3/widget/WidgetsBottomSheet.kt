package com.android.launcher3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.launcher3.AppInfoLoader
import com.android.launcher3.ItemInfo

/**
 * A sheet that shows one item's details; it closes by leaving its parent.
 */
open class WidgetsBottomSheet(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected val mLauncher: Context = context

    /** Opens what the sheet's rows show once their app is checked to be there. */
    @JvmField
    val loader = AppInfoLoader(context)

    var isOpen = false
        private set

    open fun populateAndShow(itemInfo: ItemInfo) {
        isOpen = true
        visibility = VISIBLE
    }

    open fun onClose() {}

    fun dismiss(animate: Boolean) {
        if (!isOpen) return
        isOpen = false
        (parent as? ViewGroup)?.removeView(this)
        onClose()
    }
}

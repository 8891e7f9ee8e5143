/*
 * Builds the icon pack adapter on Dispatchers.Default, then attaches it to the container's
 * recycler view in a horizontal list and shows the container; the layout-change listener is
 * registered first, before the adapter exists.
 */
package com.android.launcher3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.ProjektLauncher
import projekt.launcher.R

suspend fun ProjektLauncher.setupIconPackView() {
    iconPackContainer().addOnLayoutChangeListener(LayoutChangeListener(this))
    // Only construction runs off the caller's context; the view changes below wait until it
    // returns.
    iconPackAdapter = withContext(Dispatchers.Default) {
        IconPackAdapter(this@setupIconPackView, TaggedDispatcher(this@setupIconPackView))
    }
    iconPackContainer().apply {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(
                this@setupIconPackView,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = iconPackAdapter
        }
        visibility = View.VISIBLE
    }
}

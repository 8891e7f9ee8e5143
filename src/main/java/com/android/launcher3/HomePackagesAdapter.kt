package com.android.launcher3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The other home apps that the layout can be imported from, each shown under its app's name.
 */
class HomePackagesAdapter(context: Context, packages: List<*>) :
    ArrayAdapter<Any?>(context, android.R.layout.simple_list_item_1, packages) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val packageName = getItem(position) as String
        val pm = context.packageManager
        view.text = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0))
        return view
    }
}

/*
 * Adapts a list of package names for a list view, showing each row as the app's icon and label
 * from the package manager. The names are copied into items once at construction, so later changes
 * to the passed list are not seen. Rows inflate a layout whose radio control is hidden, and a
 * ViewHolder kept in each view's tag avoids repeated lookups.
 */
package com.android.launcher3

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import projekt.launcher.R

class PackageListAdapter(context: Context, packages: List<String>) : BaseAdapter() {
    class ViewHolder(val title: TextView, val icon: ImageView)

    val items = mutableListOf<String>()
    val packageManager: PackageManager = context.packageManager

    init {
        items.addAll(packages)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    /**
     * Ids are positions, so an id does not follow a package if items change.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.calendar_chooser, parent, false)
            // The radio is hidden only on first inflation; recycled views come from this adapter
            // and are already hidden.
            view.findViewById<View>(R.id.radio).visibility = View.GONE
            holder = ViewHolder(
                view.findViewById(R.id.title),
                view.findViewById(R.id.icon)
            )
            // The holder is stored in the tag so a recycled convertView can skip findViewById.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val pkg = items[position]
        // Set info to views.
        try {
            // Both lookups run before any view is set; an unknown package shows its name alone.
            val icon = packageManager.getApplicationIcon(pkg)
            val appInfo = packageManager.getApplicationInfo(pkg, 0)
            holder.icon.setImageDrawable(icon)
            holder.title.text = packageManager.getApplicationLabel(appInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            // The icon is cleared so a recycled row does not keep the previous app's icon.
            holder.icon.setImageDrawable(null)
            holder.title.text = pkg
        }

        return view
    }
}

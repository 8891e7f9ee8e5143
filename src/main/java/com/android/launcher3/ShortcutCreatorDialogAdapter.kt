/*
 * Lists the activities that answer the create-shortcut intent as dialog rows with an icon and a
 * label. The query and the sort by label run once, at construction, so the list is then fixed.
 * Count, item and id read that list, and getView binds rows, reusing recycled views through a
 * holder kept in the view's tag.
 */
package com.android.launcher3

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import projekt.launcher.R

class ShortcutCreatorDialogAdapter(val context: Context) : BaseAdapter() {
    val activities: List<ResolveInfo>

    init {
        val intent = Intent(Intent.ACTION_CREATE_SHORTCUT)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val packageManager = context.getPackageManager()
        // If no activity matches, the adapter simply has zero rows. Labels are compared as plain
        // Strings, so uppercase letters sort before lowercase.
        activities = packageManager.queryIntentActivities(intent, 0)
            .sortedWith(ActivityLabelComparator(packageManager))
    }

    override fun getCount(): Int {
        return activities.size
    }

    override fun getItem(position: Int): Any {
        return activities[position]
    }

    /**
     * The position serves as the id, which stays stable because the list never changes after init.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder
        // A new row is inflated and its three views are looked up once and stored in the tag. A
        // recycled row gets its holder back from that tag, so findViewById is not repeated.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.calendar_chooser, null)
            viewHolder = ViewHolder(
                title = view.findViewById<View>(R.id.title) as TextView,
                icon = view.findViewById<View>(R.id.icon) as ImageView,
                radio = view.findViewById<View>(R.id.radio) as RadioButton
            )
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }
        val activityInfo: ActivityInfo = activities[i].activityInfo
        viewHolder.title.text = activityInfo.loadLabel(context.packageManager).toString()
        viewHolder.icon.setImageDrawable(activityInfo.loadIcon(context.packageManager))
        // GONE removes the radio from the layout entirely, so shortcut rows show only the icon and
        // label.
        viewHolder.radio.visibility = View.GONE
        return view
    }

    class ViewHolder(
        val title: TextView,
        val icon: ImageView,
        val radio: RadioButton
    )

    /**
     * Each comparison loads both labels again from the package manager, so a sort makes many
     * repeated label loads.
     */
    private class ActivityLabelComparator(private val packageManager: PackageManager) :
        Comparator<ResolveInfo> {
        override fun compare(resolveInfo: ResolveInfo, resolveInfo2: ResolveInfo): Int {
            return compareValues(
                resolveInfo.activityInfo.loadLabel(this.packageManager).toString(),
                resolveInfo2.activityInfo.loadLabel(this.packageManager).toString()
            )
        }
    }
}

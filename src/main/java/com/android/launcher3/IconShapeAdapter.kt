/*
 * Shows each offered icon shape's name with a small filled drawing of that shape to its left, for
 * a dialog list.
 */
package com.android.launcher3

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.graphics.PathParser
import projekt.launcher.R

/** The offered icon shapes for the shape dialog: each name with its shape drawn beside it. */
class IconShapeAdapter(context: Context) : ArrayAdapter<String>(
    context, android.R.layout.select_dialog_item,
    context.resources.getStringArray(R.array.icon_shape_override_paths_names)
) {
    /**
     * Parallel to the names array: the path at each position draws the shape named at that
     * position.
     */
    private val paths = context.resources.getStringArray(R.array.icon_shape_override_paths_values)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        // The shape is twice the text size in pixels, so 14px text gives a 28 by 28 shape placed
        // 14px from the name.
        val size = (view.textSize * 2).toInt()
        // The path data is laid out in a 100 by 100 box, which PathShape scales to the bounds.
        val shape = ShapeDrawable(PathShape(PathParser.createPathFromPathData(paths[position]), 100f, 100f))
        shape.paint.color = view.currentTextColor
        shape.setBounds(0, 0, size, size)
        view.setCompoundDrawables(shape, null, null, null)
        view.compoundDrawablePadding = size / 2
        return view
    }
}

package com.android.launcher3

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import projekt.launcher.R
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment

/**
 * The kinds of ClickHandler built so far, until ClickHandler.java is built; then it replaces this
 * file: the text view kind (14) that the app-info sheet builds and the drawer folders' create
 * button (11).
 */
class ClickHandler private constructor(@JvmField val type: Int, @JvmField val target: Any) : View.OnClickListener {

    constructor(textView: TextView) : this(14, textView)

    constructor(fragment: DrawerFolderFragment) : this(11, fragment)

    override fun onClick(view: View) {
        if (type == 11) {
            val fragment = target as DrawerFolderFragment
            val dialogView = fragment.layoutInflater.inflate(R.layout.create_new_folder_dialog, null, false)
            val dialogEdit: EditText = dialogView.findViewById(R.id.edit)
            val builder = AlertDialogBuilder(fragment.requireContext())
            builder.params.mView = dialogView
            builder.setTitle(R.string.pages_drawer_folder_add)
            builder.setPositiveButton(android.R.string.ok, DialogClickHandler(fragment, dialogEdit))
            builder.setNegativeButton(android.R.string.cancel, DismissListeners.INSTANCE)
            val dialog = builder.create()
            dialog.show()
            // OK starts disabled, so it can't be confirmed before FolderNameWatcher has seen a name.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            dialogEdit.addTextChangedListener(FolderNameWatcher(fragment, dialog))
            return
        }
        LauncherUtils.clearError(target as TextView)
    }
}

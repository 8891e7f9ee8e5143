/*
 * Serves the backup/reset activity in two roles, with kind choosing the callback behavior. As an
 * insets listener it keeps the view's right and bottom margins clear of the system bars. As a
 * callback it either starts importing a picked Uri or tells the activity about a successful
 * result.
 */
package com.android.launcher3

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import projekt.launcher.R
import projekt.launcher.activities.backupreset.BackupResetActivity

class BackupResetListener(val activity: BackupResetActivity, val kind: Int) :
    InsetsListener, Callback<Any> {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the right and bottom margins absorb bar insets. For example, fab_padding 16px plus
        // a 48px bottom bar gives a 64px bottom margin; left and top stay unchanged.
        val decorInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams as CoordinatorLayout.LayoutParams
        val fabMargin = activity.resources.getDimensionPixelSize(
            R.dimen.fab_padding
        )
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            fabMargin + decorInsets.right,
            fabMargin + decorInsets.bottom
        )
        // Reassigning layoutParams makes the view request a layout with the new margins.
        v.layoutParams = params
        // The insets are returned unchanged, so other listeners still receive them.
        return insets
    }

    override fun accept(o: Any?) {
        // Kind 1 gets a Uri and starts the import, ignoring null; any other kind gets an
        // ActivityResult.
        when (kind) {
            // The casts assume the callback is registered for the matching result type. Any other
            // object throws ClassCastException.
            1 -> o?.let {
                CipherStep.launch(
                    activity.lifecycleScope,
                    CoroutineContexts.launchContext,
                    0,
                    ImportUriAction(activity, o as Uri, null),
                    2,
                    null
                )
            }
            else -> if ((o as ActivityResult).resultCode == Activity.RESULT_OK) activity.handleSuccess()
        }
    }
}

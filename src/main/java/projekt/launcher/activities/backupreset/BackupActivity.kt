package projekt.launcher.activities.backupreset

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.launcher3.BackupRunCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.R

/**
 * The views of the backup and restore screens: the name, what to take in and the action button.
 */
class BackupBinding(activity: Activity) {
    @JvmField val name: EditText = activity.findViewById(R.id.backup_name)!!
    @JvmField val settingsCheckbox: View = activity.findViewById(R.id.settings_checkbox)!!
    @JvmField val layoutCheckbox: View = activity.findViewById(R.id.layout_checkbox)!!
    @JvmField val wallpaperCheckbox: View = activity.findViewById(R.id.wallpaper_checkbox)!!
    @JvmField val button: Button = activity.findViewById(R.id.action_button)!!
}

/**
 * Saves the checked parts of the setup as a named backup in the backup folder.
 */
class BackupActivity : AppCompatActivity() {
    /** The home screen's preview that goes into the backup, when one was made. */
    @JvmField
    var previewBitmap: Bitmap? = null
    lateinit var binding: BackupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.backup)
        binding = BackupBinding(this)
        binding.button.setText(R.string.backup_save)
        binding.button.setOnClickListener {
            val name = binding.name.text.toString().trim()
            if (name.isEmpty()) {
                binding.name.error = getString(R.string.backup_name_missing)
            } else {
                runBackup(name)
            }
        }
    }

    private fun runBackup(name: String) = lifecycleScope.launch {
        val file = try {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, BackupRunCoroutine(this@BackupActivity, name, null)
                    as suspend CoroutineScope.() -> Any?)
        } catch (e: IllegalAccessException) {
            // No folder is granted any more
            null
        }
        if (file != null) {
            setResult(RESULT_OK)
            finish()
        } else {
            Toast.makeText(this@BackupActivity, R.string.backup_failed, Toast.LENGTH_LONG).show()
        }
    }
}

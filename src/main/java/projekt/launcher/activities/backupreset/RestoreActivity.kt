/*
 * Rebuilds a backup from the URI, name and entry list that BackupFileTask put in the intent, and
 * shows the backup layout with its name field hidden. Each part's checkbox is ticked and enabled
 * only when some entry matches it. The button launches RestoreTask on the background dispatcher.
 */
package projekt.launcher.activities.backupreset

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.BackgroundDispatcher
import com.android.launcher3.BackupInfo
import com.android.launcher3.ClickHandler
import com.android.launcher3.CoroutineLaunch
import com.android.launcher3.RestoreTask
import com.android.launcher3.ScopeProvider
import com.android.launcher3.TreeDocumentFile
import projekt.launcher.R

/**
 * Shows what a backup holds and restores the checked parts of it.
 */
class RestoreActivity : AppCompatActivity() {
    lateinit var backup: BackupInfo
    lateinit var binding: BackupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.backup)
        binding = BackupBinding(this)
        // Started without a data URI, the !! throws; a missing name becomes an empty title.
        backup = BackupInfo(TreeDocumentFile(null, this, intent.data!!), intent.getStringExtra("name").orEmpty())
        title = backup.name
        binding.name.visibility = View.GONE
        // A part can be restored only when the backup holds it.
        val entries = intent.getStringArrayListExtra("entries").orEmpty()
        // Example: entries "prefs.xml" and "launcher.db" enable settings and layout but leave
        // wallpaper off. Wallpaper needs an entry named exactly "wallpaper.png", so one inside a
        // folder does not count.
        enable(binding.settingsCheckbox, entries.any { it.endsWith(".xml") || it.endsWith(".ttf") })
        enable(binding.layoutCheckbox, entries.any { it.endsWith(".db") })
        enable(binding.wallpaperCheckbox, "wallpaper.png" in entries)
        binding.button.setText(R.string.backup_restore)
        findViewById<View>(R.id.close).apply {
            visibility = View.VISIBLE
            setOnClickListener(ClickHandler(this@RestoreActivity))
        }
        binding.button.setOnClickListener {
            CoroutineLaunch.launchDefault(
                ScopeProvider.scopeOf(this), BackgroundDispatcher.instance, 0,
                RestoreTask(this, backup, null), 2, null
            )
        }
    }

    /**
     * A held part also starts checked, while an absent one is unchecked and locked; the view must
     * be a CheckBox or the cast throws.
     */
    private fun enable(view: View, held: Boolean) {
        (view as CheckBox).isEnabled = held
        view.isChecked = held
    }
}

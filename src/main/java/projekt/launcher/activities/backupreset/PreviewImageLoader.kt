package projekt.launcher.activities.backupreset

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.android.launcher3.BackupInfo
import com.android.launcher3.BackupUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.R

/**
 * Holds one backup, the activity used to build its preview, and the view that shows it.
 */
class PreviewImageLoader(
    private val backup: BackupInfo,
    private val activity: BackupResetActivity,
    private val imageView: ImageView
) {
    /**
     * Must be called from a coroutine. The preview is built first, then handed to the image
     * loader, which sets it on the view after enqueue returns.
     */
    suspend fun load() {
        try {
            // The preview is built on the IO dispatcher, so the calling thread is not blocked
            // while it is produced.
            val previewImage = withContext(Dispatchers.IO) {
                BackupUtils.createPreviewImage(activity, backup)
            }
            // enqueue does not wait for the load, so a failed request shows the error drawable
            // rather than reaching the catch below.
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(previewImage)
                    .target(ImageViewTarget(imageView))
                    .crossfade(100)
                    .error(R.drawable.no_image_available)
                    .build()
            )
        } catch (e: Exception) {
            // Show the fallback image when the preview can't be produced or loaded
            withContext(Dispatchers.Main) {
                imageView.setImageResource(R.drawable.no_image_available)
                // FIT_CENTER scales the fallback drawable to fit inside the view so all of it
                // stays visible.
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }
}

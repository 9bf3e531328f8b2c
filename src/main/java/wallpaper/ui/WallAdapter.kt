/*
 * Pages Live4D wallpapers into cards that show a thumbnail and one button. The button either
 * downloads a wallpaper archive or, once the archive is unpacked, plays the wallpaper in an
 * embedded LivePreviewView. Tapping a card that is not on disk downloads the main file with
 * PRDownloader into minDir; DownloadListener then unpacks it into a folder named after the file,
 * and ExtractListener opens the preview on the main thread. Progress, cancel and error callbacks
 * only change the button while selectedPosition still matches the card that started them. The
 * whole adapter shares one preview view and one download id, so opening a preview or binding any
 * card releases the previous preview.
 */
package wallpaper.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemButtonBinding
import com.bumptech.glide.Glide
import com.downloader.OnDownloadListener
import com.downloader.Error
import com.downloader.Progress
import com.downloader.Status
import com.downloader.PRDownloader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import livepreview.LivePreviewView
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live4DWall
import androidx.paging.PagingDataAdapter
import app.util.AppUtils
import app.util.ArchiveUtils
import app.util.FileListener
import app.util.FileNameUtils
import app.util.FileUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ViewUtils2

class WallAdapter(val context: Activity) : PagingDataAdapter<Live4DWall, WallAdapter.WallViewHolder>(diffCallback) {

    /**
     * Only one preview exists at a time. bindWall and both preview paths release it before they
     * replace or drop it.
     */
    private var preview: LivePreviewView? = null
    /**
     * This holds the id of the last started download. The click handler checks its status so only
     * one download runs at a time, and the listeners set it to -1 when the download or the
     * unpacking ends.
     */
    private var downloadId = 0
    /**
     * This is the card whose button was tapped last. Callbacks for any other position leave their
     * buttons unchanged.
     */
    var selectedPosition = 0
        private set
    /**
     * This folder holds the downloaded archives and the folders they unpack into, and isDownloaded
     * looks here.
     */
    val minDir: File
    private val mainDir: File

    val walls: List<Live4DWall>
        get() = collectWalls()

    /**
     * Both folders sit under the app's files directory and are created at construction, before any
     * download writes into minDir.
     */
    init {
        mainDir = File(context.filesDir, "4D/main")
        minDir = File(context.filesDir, "4D/min")
        FileUtils.ensureDirectory(mainDir)
        FileUtils.ensureDirectory(minDir)
    }

    /**
     * This walks every position and skips null placeholders, so the list can be shorter than
     * itemCount. Because Paging counts each getItem as an access, reading walls can trigger page
     * loads.
     */
    private fun collectWalls(): List<Live4DWall> {
        val list = ArrayList<Live4DWall>()
        val count = itemCount
        for (i in 0 until count) {
            val wall = getItem(i)
            if (wall != null) {
                list.add(wall)
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallViewHolder {
        val binding = ItemButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WallViewHolder, position: Int) {
        bindWall(holder, position)
    }

    fun bindWall(holder: WallViewHolder, position: Int) {
        // This is null while the position is a placeholder, in which case the pro badge keeps its
        // previous state.
        val wall = getItem(position)
        val binding = holder.binding

        // Show the premium badge according to the pro flag
        wall?.pro?.let { isPro -> ViewUtils2.setVisibleOrGone(binding.imagePremium, isPro.toBoolean()) }

        // Load preview image
        Glide.with(binding.root.context)
            .load(AppUtils.getBaseUrl() + wall?.thumbUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.imageMedia)

        // Setup action button
        binding.buttonPreview.text = context.getString(R.string.preview_label)
        ViewUtils2.setVisible(binding.buttonPreview)
        ViewUtils2.setVisible(binding.imageMedia)

        // Clean up preview
        preview?.apply {
            release()
            preview = null
            if (binding.glpreview.childCount > 0) {
                binding.glpreview.removeAllViews()
            }
        }
        ViewUtils2.setGone(binding.glpreview)
        ViewUtils2.enableView(binding.buttonPreview)

        // Check if downloaded
        val isDownloaded = isDownloaded(wall)
        if (isDownloaded) {
            binding.buttonPreview.icon = ContextCompat.getDrawable(context, R.drawable.ic_preview)
        } else {
            binding.buttonPreview.icon = ContextCompat.getDrawable(context, R.drawable.ic_download)
        }

        // Click listener for download/preview
        binding.buttonPreview.setOnClickListener {
            // The position is recorded before branching, so the callbacks started by this tap
            // match selectedPosition.
            selectedPosition = position
            if (this.isDownloaded(wall)) {
                try {
                    ViewUtils2.setGone(binding.imageMedia)
                    ViewUtils2.setVisible(binding.glpreview)
                    // The old preview may sit in another card's container, so it is detached from
                    // its own parent before the new view is added here.
                    preview?.let { old ->
                        old.release()
                        (old.parent as? ViewGroup)?.removeView(old)
                    }
                    preview = LivePreviewView(context)
                    binding.glpreview.addView(preview)
                    // The preview key is the file name up to its first dot, passed through
                    // stripSizeSuffix. For example, "ocean.zip" becomes "ocean" before that call.
                    val fileName = File(wall?.mainFile.toString()).name
                    preview?.loadWallpaper(
                        FileNameUtils.stripSizeSuffix(fileName.substringBefore(".")),
                        false,
                        "4D"
                    )
                    preview?.startRendering()
                    ViewUtils2.setGone(binding.buttonPreview)
                } catch (e: Exception) {
                    preview?.release()
                    preview = null
                    binding.glpreview.removeAllViews()
                    ViewUtils2.setGone(binding.glpreview)
                    ViewUtils2.setVisible(binding.imageMedia)
                    ViewUtils2.setVisible(binding.buttonPreview)
                }
            } else {
                val fileName = File(wall?.mainFile.toString()).name
                // The archive is saved in minDir under its own file name, while the unpacked
                // folder uses the name without its extension.
                val downloadedFile = File(minDir, fileName)

                // Only one download runs at a time
                if (PRDownloader.getStatus(downloadId) != Status.RUNNING) {
                    ViewUtils2.disableView(binding.buttonPreview)
                    binding.buttonPreview.text = context.getString(R.string.preparing)
                    val baseUrl = AppUtils.getBaseUrl() + wall?.mainFile
                    // The directory and name both come from downloadedFile, so the archive lands
                    // at minDir/fileName.
                    downloadId = PRDownloader.download(
                        baseUrl,
                        downloadedFile.parentFile?.absolutePath,
                        downloadedFile.name
                    ).build()
                        .setOnStartOrResumeListener { resetProgress(position, binding) }
                        .setOnPauseListener { }
                        .setOnCancelListener { onDownloadCancel(position, binding) }
                        .setOnProgressListener { progress -> updateProgress(position, binding, progress) }
                        .start(DownloadListener(this, fileName, downloadedFile, position, binding))
                }
            }
        }
    }

    private fun resetProgress(position: Int, binding: ItemButtonBinding) {
        if (selectedPosition == position) {
            ViewUtils2.disableView(binding.buttonPreview)
            // The button text starts at 0% whenever the download starts or resumes.
            binding.buttonPreview.text = context.getString(R.string.downloading) + " 0%"
        }
    }

    private fun onDownloadCancel(position: Int, binding: ItemButtonBinding) {
        if (selectedPosition == position) {
            ViewUtils2.enableView(binding.buttonPreview)
            binding.buttonPreview.text = context.getString(R.string.preview_label)
        }
    }

    private fun updateProgress(position: Int, binding: ItemButtonBinding, progress: Progress) {
        // The total-size check skips updates when the size is unknown and avoids dividing by zero.
        // For example, 512 of 2048 bytes gives 25%.
        if (selectedPosition == position && progress.totalBytes > 0) {
            binding.buttonPreview.text = context.getString(R.string.downloading) + " " +
                (progress.currentBytes * 100 / progress.totalBytes).toInt() + "%"
        }
    }

    /**
     * This checks for the unpacked folder, not the archive. For example, a mainFile of
     * "walls/ocean.zip" looks in minDir for the folder named from "ocean" after stripSizeSuffix,
     * which is the folder the extractor creates.
     */
    private fun isDownloaded(wall: Live4DWall?): Boolean {
        val fileName = File(wall?.mainFile.toString()).name
        val minDirFile = File(minDir, FileNameUtils.stripSizeSuffix(fileName.substringBeforeLast(".")))
        return minDirFile.exists()
    }

    /**
     * This cancels any pending Glide load into the thumbnail so a recycled card does not receive
     * an old image. The cancel is skipped once the activity is destroyed, and any exception is
     * ignored.
     */
    fun releaseViewHolder(holder: WallViewHolder) {
        try {
            if (!context.isDestroyed) {
                Glide.with(holder.binding.imageMedia.context).clear(holder.binding.imageMedia)
            }
        } catch (e: Exception) {
            // Ignore
        }
        super.onViewRecycled(holder)
    }

    override fun onViewRecycled(holder: WallViewHolder) {
        releaseViewHolder(holder)
    }

    class WallViewHolder(val binding: ItemButtonBinding) : RecyclerView.ViewHolder(binding.root)

    class DownloadListener(
        private val adapter: WallAdapter,
        private val name: String,
        private val file: File,
        private val position: Int,
        private val binding: ItemButtonBinding
    ) : OnDownloadListener {
        override fun onDownloadComplete() {
            adapter.downloadId = -1
            // This uses the same folder name that isDownloaded checks, so a finished unpack
            // switches the card to preview.
            val minDirFile = File(adapter.minDir, FileNameUtils.stripSizeSuffix(name.substringBeforeLast(".")))
            ArchiveUtils.extractArchive(file, minDirFile, ExtractListener(adapter, position, binding, name))
        }

        /**
         * A failed download restores the button through the same path as a cancel.
         */
        override fun onError(error: Error?) {
            adapter.downloadId = -1
            adapter.onDownloadCancel(position, binding)
        }

        class ExtractListener(
            private val adapter: WallAdapter,
            private val position: Int,
            private val binding: ItemButtonBinding,
            private val name: String
        ) : FileListener {
            override fun onError(s: String?) {
                super.onError(s)
                // The update is posted to the main looper so the view changes run on the UI
                // thread, whichever thread reports the result.
                Handler(Looper.getMainLooper()).post { adapter.onDownloadCancel(position, binding) }
            }

            override fun onSuccess(destination: String) {
                super.onSuccess(destination)
                // The preview opens half a second after extraction reports success.
                Handler(Looper.getMainLooper()).postDelayed(
                    { showPreview(adapter, position, binding, name) },
                    500
                )
            }

            private fun showPreview(adapter: WallAdapter, position: Int, binding: ItemButtonBinding, name: String) {
                adapter.downloadId = -1
                // If the user tapped another card in the meantime, the files stay unpacked but no
                // preview opens in this card.
                if (adapter.selectedPosition == position) {
                    ViewUtils2.setGone(binding.imageMedia)
                    ViewUtils2.setVisible(binding.glpreview)
                    adapter.preview?.let { old ->
                        old.release()
                        (old.parent as? ViewGroup)?.removeView(old)
                    }
                    adapter.preview = LivePreviewView(adapter.context)
                    binding.glpreview.addView(adapter.preview)
                    adapter.preview?.loadWallpaper(
                        FileNameUtils.stripSizeSuffix(name.substringBefore(".")),
                        false,
                        "4D"
                    )
                    adapter.preview?.startRendering()
                    ViewUtils2.setGone(binding.buttonPreview)
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Live4DWall>() {
            // wallpaperId identifies an item, and content equality uses equals.
            override fun areItemsTheSame(oldItem: Live4DWall, newItem: Live4DWall): Boolean = oldItem.wallpaperId == newItem.wallpaperId
            override fun areContentsTheSame(oldItem: Live4DWall, newItem: Live4DWall): Boolean = oldItem == newItem
        }
    }
}

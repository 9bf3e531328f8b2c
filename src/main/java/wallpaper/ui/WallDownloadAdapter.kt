/*
 * Lists paged 3D wallpapers. Each row shows a thumbnail and one button that either downloads the
 * wall's archive or, once the archive is extracted, plays the wall in a WallpaperView inside the
 * row. A click stores the row's position in activePosition. downloadFile then fetches the archive
 * with PRDownloader into minDir and extracts it into a folder named after the file, and
 * showPreview builds the player after a short delay. The whole adapter shares one wallpaperView
 * and one downloadId, and each download callback checks activePosition before it touches its row.
 */
package wallpaper.ui

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemButtonBinding
import app.util.AppUtils
import app.util.ArchiveUtils
import app.util.FileListener
import app.util.FileUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.disableView
import app.util.enableView
import app.util.setGone
import app.util.setVisible
import app.util.setVisibleOrGone
import com.bumptech.glide.Glide
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import androidx.paging.PagingDataAdapter
import live3d.WallpaperView
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.Live3DWall
import java.io.File

class WallDownloadAdapter(
    val context: Activity
) : PagingDataAdapter<Live3DWall, WallDownloadAdapter.DownloadViewHolder>(diffCallback) {

    class DownloadViewHolder(val binding: ItemButtonBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Position of the row last clicked. Download callbacks update a row only while this still
     * equals that row's bind-time position. It starts at 0, and the -1 set by resetActivePosition
     * matches no row.
     */
    var activePosition: Int = 0

    /**
     * Asks for the active row to be rebound, which restores its idle state, then clears the mark
     * so pending callbacks stop updating that row.
     */
    fun resetActivePosition() {
        notifyItemChanged(activePosition)
        activePosition = -1
    }


    /**
     * Archives are saved here, and each one is extracted into a subfolder named after the archive
     * without its extension.
     */
    val minDir = File(context.filesDir, "3D/min")
    private val mainDir = File(context.filesDir, "3D/main")

    fun getItems(): List<Live3DWall> = getItemsList()


    /**
     * Collects the items in order and skips positions where getItem returns null, so the list can
     * be shorter than itemCount.
     */
    private fun getItemsList(): List<Live3DWall> {
        val list = mutableListOf<Live3DWall>()
        for (i in 0 until itemCount) {
            getItem(i)?.let { list.add(it) }
        }
        return list
    }


    /**
     * Runs ensureDirectory on both folders when the adapter is built, before any row is bound or
     * clicked.
     */
    init {
        FileUtils.ensureDirectory(mainDir)
        FileUtils.ensureDirectory(minDir)
    }

    companion object {
        /**
         * Rows match by wallpaperId, and content counts as unchanged only when the whole objects
         * are equal, so any field change rebinds the row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Live3DWall>() {
            override fun areItemsTheSame(oldItem: Live3DWall, newItem: Live3DWall): Boolean =
                oldItem.wallpaperId == newItem.wallpaperId

            override fun areContentsTheSame(
                oldItem: Live3DWall, newItem: Live3DWall
            ): Boolean = oldItem == newItem

        }
    }

    /**
     * A single player is shared by all rows. Creating a new one releases the previous one, and
     * binding any row releases it too.
     */
    private var wallpaperView: WallpaperView? = null
    /**
     * PRDownloader id of the tracked download, starting at 0. It is set to -1 when the download
     * completes or fails, or when its preview is shown.
     */
    private var downloadId = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        return DownloadViewHolder(
            ItemButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val file = getItem(position)
        val binding = holder.binding

        // The premium badge is set only when pro is non-null; otherwise it keeps whatever
        // visibility it had before.
        file?.pro?.let { binding.imagePremium.setVisibleOrGone(it.toBoolean()) }
        Glide.with(binding.root.context)
            .load(AppUtils.baseUrl + file?.thumb)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
            .into(binding.imageMedia)

        // Every bind resets the row to idle, with the download text, the button and the thumbnail
        // visible and the preview hidden, so a recycled row does not keep another wall's state.
        binding.buttonPreview.text = context.getString(R.string.download)
        binding.buttonPreview.setVisible()
        binding.imageMedia.setVisible()

        // Binding any row tears down the shared player and, when the player was set, empties this
        // row's preview container before hiding it.
        wallpaperView?.let {
            it.release()
            wallpaperView = null
            if (binding.glpreview.childCount > 0) binding.glpreview.removeAllViews()
        }

        binding.glpreview.setGone()
        binding.buttonPreview.enableView()

        // The icon reflects the folder check at bind time, while the text reads download in both
        // cases.
        if (isDownloaded(file)) {
            binding.buttonPreview.icon =
                context.let { ContextCompat.getDrawable(it, R.drawable.ic_play) }
        } else {
            binding.buttonPreview.icon =
                context.let { ContextCompat.getDrawable(it, R.drawable.ic_download) }
        }

        // The listener captures file and position from this bind, so it acts on the wall the row
        // showed when it was last bound.
        binding.buttonPreview.setOnClickListener {
            activePosition = position

            // An already extracted wall is previewed at once. If building or loading the player
            // throws, the row falls back to the thumbnail and button.
            if (isDownloaded(file)) {
                try {
                    binding.imageMedia.setGone()
                    binding.glpreview.setVisible()
                    wallpaperView?.release()
                    wallpaperView = WallpaperView(context)
                    wallpaperView?.let { binding.glpreview.addView(it) }
                    // The name up to its first dot is passed to load, so a minSource ending in
                    // wave.zip loads "wave".
                    val filename = File(file?.minSource.toString()).name
                    wallpaperView?.load(filename.substringBefore("."), false, "3D")
                    wallpaperView?.play()
                    binding.buttonPreview.setGone()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.glpreview.setGone()
                    binding.imageMedia.setVisible()
                    binding.buttonPreview.setVisible()
                }
                return@setOnClickListener
            }

            // Disabling the button first keeps repeated taps from reaching downloadFile again for
            // this row.
            binding.buttonPreview.disableView()
            binding.buttonPreview.text = context.getString(R.string.downloading)

            downloadFile(file, binding, position)
        }

    }

    /**
     * Cancels any pending thumbnail request so a late result does not land in a view that is now
     * bound to another item. Any Glide exception is only printed.
     */
    override fun onViewRecycled(holder: DownloadViewHolder) {
        try {
            Glide.with(holder.binding.imageMedia.context).clear(holder.binding.imageMedia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onViewRecycled(holder)
    }

    // A wall counts as downloaded once its extracted folder exists.
    private fun isDownloaded(wall: Live3DWall?): Boolean {
        // Example: a minSource ending in /walls/wave.zip checks minDir/wave. A null wall or
        // minSource checks minDir/null, because null.toString() is "null".
        val filename = File(wall?.minSource.toString()).name
        val outputDir = File(minDir, filename.substringBeforeLast("."))
        return outputDir.exists()
    }


    private fun downloadFile(file: Live3DWall?, binding: ItemButtonBinding, position: Int) {
        // The archive goes to minDir under the source file's own name, so id is the target file
        // rather than a download id.
        val filename = File(file?.minSource.toString()).name
        val id = File(minDir, filename)


        // Only one download is tracked at a time. If the previous one is still running, this
        // click's button is restored and nothing starts.
        if (PRDownloader.getStatus(downloadId) == Status.RUNNING) {
            binding.buttonPreview.text = context.getString(R.string.download)
            binding.buttonPreview.enableView()
            return
        }

        // start() returns the new request's id, which replaces downloadId.
        downloadId = PRDownloader.download(
            AppUtils.baseUrl + file?.minSource, id.parentFile?.absolutePath, id.name)
            .build()
            .setOnStartOrResumeListener {
                // Starting or resuming shows 0% on the active row.
                if (activePosition == position) {
                    binding.buttonPreview.disableView()
                    binding.buttonPreview.text =
                        context.getString(R.string.downloading_progress) + " " + "0" + "%"
                }
            }.setOnPauseListener {
            }.setOnCancelListener {
                if (activePosition == position) {
                    binding.buttonPreview.text = context.getString(R.string.download)
                    binding.buttonPreview.setVisible()
                    binding.buttonPreview.enableView()
                }
            }.setOnProgressListener { progress ->
                if (activePosition == position && progress.totalBytes > 0) {
                    // Example: 250 of 1000 bytes shows 25%.
                    binding.buttonPreview.text =
                        context.getString(R.string.downloading_progress) + " " + (progress.currentBytes * 100 / progress.totalBytes).toInt() + "%"
                }
            }.start(object : OnDownloadListener {
                // Clears the tracked id, then extracts into the folder that isDownloaded checks,
                // so after a successful extraction the row counts as downloaded.
                override fun onDownloadComplete() {
                    downloadId = -1
                    val folder = File(minDir, filename.substringBeforeLast("."))
                    ArchiveUtils.extractArchive(id, folder, object : FileListener {
                        override fun onSuccess(destination: String) {
                            super.onSuccess(destination)
                            // Posting to the main looper with a 500 ms delay makes showPreview
                            // touch views on the UI thread, whatever thread reports the
                            // extraction.
                            Handler(
                                Looper.getMainLooper()
                            ).postDelayed(
                                {
                                    showPreview(binding, filename, position)
                                },
                                500
                            )
                        }

                        // If extraction fails, the active row gets its download button back.
                        override fun onError(message: String?) {
                            if (activePosition == position) {
                                binding.buttonPreview.text = context.getString(R.string.download)
                                binding.buttonPreview.enableView()
                            }
                        }
                    })
                }

                // If the download fails, the id is cleared and the active row gets its download
                // button back.
                override fun onError(error: Error?) {
                    downloadId = -1
                    if (activePosition == position) {
                        binding.buttonPreview.text = context.getString(R.string.download)
                        binding.buttonPreview.enableView()
                    }
                }
            })
    }

    /**
     * Builds and starts the shared player in the given row, but only while that row is still
     * active. Otherwise the extracted wall waits for the next click, which then takes the
     * immediate-preview path.
     */
    private fun showPreview(
        binding: ItemButtonBinding,
        filename: String,
        position: Int
    ) {
        downloadId = -1
        if (activePosition == position) {
            binding.imageMedia.setGone()
            binding.glpreview.setVisible()
            wallpaperView?.release()
            wallpaperView = WallpaperView(context)

            binding.glpreview.addView(wallpaperView)
            wallpaperView?.load(filename.substringBefore("."), false, "3D")
            wallpaperView?.play()
            binding.buttonPreview.setGone()
        }
    }

}

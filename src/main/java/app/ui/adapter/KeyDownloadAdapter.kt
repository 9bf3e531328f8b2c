/*
 * Shows downloadable key-theme items as preview cards and installs the one the user taps. On a tap
 * it looks for the item's archive in the resource download directory. If the archive is there, it
 * is extracted at once; otherwise ResourceDownloader fetches it first, showing progress on the
 * row. After extraction, the contents of a subfolder of the destination, named after the archive
 * without its extension, are moved up into the default theme directory. Then the listener gets the
 * file, and selectedPosition is updated so only the chosen card is highlighted.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ImageCardBinding
import app.util.ArchiveUtils
import app.util.FileListener
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.getFileName
import app.util.getFileNameWithoutExtension
import app.util.setGone
import app.util.setVisible
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKeysItem

/**
 * A null keys list is allowed and shows as an empty list; listener may be null, in which case
 * installs still happen but nobody is told.
 */
class KeyDownloadAdapter(
    private val context: Activity,
    private var keys: List<ResponseKeysItem>?,
    private val listener: OnFileSelectedListener?
) : RecyclerView.Adapter<KeyDownloadAdapter.KeyViewHolder>() {

    interface OnFileSelectedListener {
        fun onFileSelected(file: File)
    }

    /**
     * Index of the highlighted row, or -1 for none; it changes only after a successful extraction.
     */
    private var selectedPosition = -1

    inner class KeyViewHolder(val binding: ImageCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = keys?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val binding = ImageCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return KeyViewHolder(binding)
    }

    /**
     * selectedPosition is kept, so after a swap it highlights whatever item now sits at the old
     * index.
     */
    fun setItems(items: List<ResponseKeysItem>?) {
        this.keys = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        // item is null only when keys is null, and every later use goes through safe calls or
        // orEmpty.
        val item = keys?.toList()?.get(position)

        Glide.with(context)
            .load(item?.previewImg)
            .placeholder(R.drawable.previewPlaceholder)
            .override(Int.MIN_VALUE)
            .into(holder.binding.photoView)

        // Computed per bind: the overlay shows while the archive is not on disk.
        var file = File(FileUtils.getResDownloadDir(context), item?.keyData.orEmpty().getFileName())
        holder.binding.overlayView.visibility = if (file.exists().not()) android.view.View.VISIBLE else android.view.View.GONE
        holder.binding.cardView.apply {
            // Only the row equal to selectedPosition shows its card; all others are hidden.
            visibility = if (selectedPosition == position) android.view.View.VISIBLE else android.view.View.GONE
        }

        // Holders are recycled, so progress and badge are reset on every bind rather than
        // inherited from a previous row.
        holder.binding.progressBar.setGone()
        holder.binding.badgeView.setGone()

        holder.binding.photoView.setOnClickListener {
            // Re-evaluated at click time because the archive may have been downloaded since this
            // row was bound.
            file = File(FileUtils.getResDownloadDir(context), item?.keyData.orEmpty().getFileName())
            // Already downloaded: extract it straight into the theme directory
            if (file.exists()) {
                ArchiveUtils.extractEncryptedArchive(file, FileUtils.getDefaultThemeDir(context), object : FileListener{
                    override fun onSuccess(destination: String) {
                        // Flattens the extracted tree: entries under destination/<name without
                        // extension> are moved straight into the theme directory.
                        FileUtils.moveDirectoryContents(File(destination, item?.keyData.orEmpty().getFileNameWithoutExtension()), FileUtils.getDefaultThemeDir(context))
                        holder.binding.progressBar.setGone()
                        listener?.onFileSelected(file)
                        selectItem(position)
                    }
                })
                // Skips the download branch entirely when the archive already exists locally.
                return@setOnClickListener
            }
            ResourceDownloader.downloadKeys(context, item, {
                ArchiveUtils.extractEncryptedArchive(it, FileUtils.getDefaultThemeDir(context), object : FileListener{
                    override fun onSuccess(destination: String) {
                        FileUtils.moveDirectoryContents(File(destination, item?.keyData.orEmpty().getFileNameWithoutExtension()), FileUtils.getDefaultThemeDir(context))
                        // The holder may have been recycled for another item while the download
                        // ran, so its views are touched only if it still shows this position.
                        if (holder.bindingAdapterPosition == position) holder.binding.progressBar.setGone()
                        // Hands over the path computed at click time, which is where the
                        // downloaded archive is expected to be.
                        listener?.onFileSelected(file)
                        selectItem(position)
                    }
                })
            }, { progress ->
                if (holder.bindingAdapterPosition == position) {
                    holder.binding.progressBar.setVisible()
                    holder.binding.progressBar.progress = progress.toInt()
                }
            }) {
                if (holder.bindingAdapterPosition == position) holder.binding.progressBar.setGone()
            }
        }
    }

    /**
     * Redraws the old and the new row so exactly one card stays visible; with nothing previously
     * selected, only the new row is refreshed.
     */
    private fun selectItem(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != -1) notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
    }
}

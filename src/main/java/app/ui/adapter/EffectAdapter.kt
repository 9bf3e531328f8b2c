/*
 * Shows effect previews in a RecyclerView and lets the user pick one. Each bind checks whether the
 * effect's file already exists on disk. It shows a download icon when the file is missing and
 * marks the single selected row. A click on a present effect reports it at once. A click on a
 * missing one downloads the encrypted archive and unpacks it beside the download. Only then is the
 * listener told and the row selected. The shared selectedPosition drives the highlight, and
 * updateSelection rebinds the rows it affects.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoItemBinding
import app.util.ArchiveUtils
import app.util.FileListener
import app.util.FileNameUtils
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.ViewUtils2
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseEffectItem

class EffectAdapter(
    private val context: Activity,
    private var items: List<ResponseEffectItem>?,
    private val listener: DownloadListener?,
    private val nativeId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row; -1 means no row is selected.
     */
    private var selectedPosition = -1

    fun interface DownloadListener {
        fun onDownloaded(file: File)
    }

    inner class EffectViewHolder(val binding: PhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * Every row uses the same layout, so a single constant type is returned.
         */
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val binding = PhotoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EffectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as EffectViewHolder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(photos: List<ResponseEffectItem>?, string: String) {
        // This replaces the list, clears the selection and rebinds every row.
        this.items = photos
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun bindItem(viewHolder: EffectViewHolder, position: Int) {
        val item = items?.toList()?.get(position)

        com.bumptech.glide.Glide.with(context)
            .load(item?.previewImg)
            .placeholder(R.drawable.effectPreviewPlaceholder)
            .override(Int.MIN_VALUE)
            .into(viewHolder.binding.photo)

        // The local path comes from the item's file name without its extension; a null file name
        // falls back to an empty name.
        val file = FileUtils.getEffectFile(
            context,
            FileNameUtils.getFileNameWithoutExtension(item?.file ?: "")
        )

        // The download icon appears only while the effect is missing on disk.
        viewHolder.binding.icon.visibility = if (!file.exists()) {
            View.VISIBLE
        } else View.GONE
        viewHolder.binding.card.visibility = if (selectedPosition == position) {
            View.VISIBLE
        } else View.GONE

        // Both are reset on every bind, so a recycled row does not keep another row's progress bar
        // or badge.
        ViewUtils2.setGone(viewHolder.binding.progress)
        ViewUtils2.setGone(viewHolder.binding.badge)

        viewHolder.itemView.setOnClickListener {
            onItemClick(this, item, position, viewHolder, it)
        }
    }

    private fun onItemClick(
        effectAdapter: EffectAdapter,
        item: ResponseEffectItem?,
        position: Int,
        viewHolder: EffectViewHolder,
        it: View?
    ) {
        val file = FileUtils.getEffectFile(
            effectAdapter.context,
            FileNameUtils.getFileNameWithoutExtension(item?.file ?: "")
        )

        // An effect already on disk skips the download and is reported and selected right away.
        if (file.exists()) {
            listener?.onDownloaded(file)
            updateSelection(position)
        } else {
            ResourceDownloader.downloadEffect(effectAdapter.context, item, {
                // Unpack the downloaded archive next to it before notifying
                ArchiveUtils.extractEncryptedArchive(
                    it,
                    it.parentFile,
                    object : FileListener {
                        override fun onSuccess(destination: String) {
                            // The holder may have been recycled for another row during the
                            // download. Its views are touched only while it is still bound to the
                            // clicked position.
                            if (viewHolder.bindingAdapterPosition == position) ViewUtils2.setGone(viewHolder.binding.progress)
                            // Reports the path computed before the download, not the archive path
                            // passed to the download callback.
                            listener?.onDownloaded(file)
                            updateSelection(position)
                        }
                    })
            }, { progress ->
                if (viewHolder.bindingAdapterPosition == position) {
                    ViewUtils2.setVisible(viewHolder.binding.progress)
                    viewHolder.binding.progress.progress = progress.toInt()
                }
            }, {
                // On failure the bar is hidden, but the selection and the listener are left
                // unchanged.
                if (viewHolder.bindingAdapterPosition == position) ViewUtils2.setGone(viewHolder.binding.progress)
            })
        }
    }

    /**
     * Rebinds the old and the new row so only one shows the card. For example, with row 2
     * selected, a click on row 5 notifies 2 and then 5.
     */
    private fun updateSelection(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition != -1) notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }
}

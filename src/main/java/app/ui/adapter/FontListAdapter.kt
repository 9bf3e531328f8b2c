/*
 * Shows font preview cards, each loading its preview image with Glide and marking whether its font
 * file is already in the download directory. Tapping a card either hands the existing file
 * straight to the listener or starts a download, whose callbacks update the same holder. Once a
 * file is delivered, the tapped position becomes the one selected card. The old and new positions
 * are then rebound so only one highlight shows. Binding and click handling build the local file
 * path the same way, from the download directory plus the file name taken from the item's
 * fontFile.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SquareCardBinding
import app.util.FileNameUtils
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFontsItem

class FontListAdapter(
    private val activity: Activity,
    private var items: List<ResponseFontsItem>?,
    private val listener: FontDownloadListener?,
    private val nativeId: String
) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>() {

    interface FontDownloadListener {
        fun onDownloaded(file: File)
    }

    /**
     * -1 means no card is selected; updateSelection skips notifying the previous position in that
     * case.
     */
    private var selectedPosition: Int = -1

    // -------------------------------------------------------------------------
    // PUBLIC API
    // -------------------------------------------------------------------------

    fun setItems(newItems: List<ResponseFontsItem>?) {
        // selectedPosition is kept as is, so after a swap the highlight stays on the same index
        // even if a different font now sits there.
        this.items = newItems
        notifyDataSetChanged()
    }

    // -------------------------------------------------------------------------
    // BIND
    // -------------------------------------------------------------------------

    fun bindItem(viewHolder: FontViewHolder, position: Int) {

        // A null list yields a null item, and Glide then shows the placeholder; with a non-null
        // list the position comes from RecyclerView within getItemCount.
        val item = items?.toList()?.get(position)

        Glide.with(activity)
            .load(item?.largePreviewImg)
            .placeholder(R.drawable.fontPreviewDefault)
            .override(Int.MIN_VALUE)
            .into(viewHolder.binding.image)

        // Whether this file exists decides both the download indicator here and, on tap, whether a
        // download is started.
        val file = File(
            FileUtils.getResDownloadDir(activity),
            FileNameUtils.getFileName(item?.fontFile ?: "")
        )

        // Download indicator
        viewHolder.binding.preview.visibility =
            if (!file.exists()) View.VISIBLE else View.GONE

        // Selection highlight
        viewHolder.binding.card.visibility =
            if (selectedPosition == position) View.VISIBLE else View.GONE

        // Reset progress
        ViewUtils2.setGone(viewHolder.binding.progress)

        // Premium badge
        ViewUtils2.setGone(viewHolder.binding.badge)

        // The position is captured at bind time, and the download callbacks compare it with
        // bindingAdapterPosition so a recycled holder now showing another item is left alone.
        viewHolder.itemView.setOnClickListener {
            onItemClicked(item, position, viewHolder)
        }
    }

    // -------------------------------------------------------------------------
    // CLICK HANDLING
    // -------------------------------------------------------------------------

    private fun onItemClicked(
        item: ResponseFontsItem?,
        position: Int,
        viewHolder: FontViewHolder
    ) {

        val file = File(
            FileUtils.getResDownloadDir(activity),
            FileNameUtils.getFileName(item?.fontFile ?: "")
        )

        // An already-downloaded file skips the network entirely and is selected at once.
        if (file.exists()) {

            listener?.onDownloaded(file)

            updateSelection(position)

            return
        }

        // download
        ResourceDownloader.downloadResponseFonts(
            activity,
            item,
            { downloadedFile ->
                onDownloadFinished(viewHolder, position, downloadedFile)
            },
            { progress ->
                if (viewHolder.bindingAdapterPosition == position) onDownloadProgress(viewHolder, progress)
            },
            {
                // The third callback only hides the progress bar, and only if the holder still
                // shows this position.
                if (viewHolder.bindingAdapterPosition == position) ViewUtils2.setGone(viewHolder.binding.progress)
            }
        )
    }

    // -------------------------------------------------------------------------
    // DOWNLOAD CALLBACKS
    // -------------------------------------------------------------------------

    private fun onDownloadFinished(
        viewHolder: FontViewHolder,
        position: Int,
        file: File
    ) {

        // Only the progress view is guarded by position; the listener and the selection still run
        // even if the holder has been recycled meanwhile.
        if (viewHolder.bindingAdapterPosition == position) ViewUtils2.setGone(viewHolder.binding.progress)

        listener?.onDownloaded(file)

        updateSelection(position)
    }

    private fun onDownloadProgress(
        viewHolder: FontViewHolder,
        progress: Long
    ) {
        ViewUtils2.setVisible(viewHolder.binding.progress)

        // The Long progress is cut to Int before being set on the progress bar.
        viewHolder.binding.progress.progress = progress.toInt()
    }

    // -------------------------------------------------------------------------
    // SELECTION
    // -------------------------------------------------------------------------

    private fun updateSelection(position: Int) {

        // Example: with card 2 selected, tapping card 5 notifies 2 then 5, moving the highlight;
        // tapping 5 again notifies 5 twice.
        val prev = selectedPosition

        selectedPosition = position

        if (prev != -1) notifyItemChanged(prev)
        notifyItemChanged(selectedPosition)
    }

    // -------------------------------------------------------------------------
    // RECYCLER METHODS
    // -------------------------------------------------------------------------

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): FontViewHolder {

        val binding = SquareCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        bindItem(holder, position)
    }

    // -------------------------------------------------------------------------
    // HOLDER
    // -------------------------------------------------------------------------

    inner class FontViewHolder(
        val binding: SquareCardBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

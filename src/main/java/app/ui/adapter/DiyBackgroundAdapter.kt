/*
 * Lists DIY background images in a RecyclerView under category headers and hands the chosen image
 * file to a listener. setItems flattens the source list and inserts a "HEADER" row at each
 * category change; getItemViewType turns those rows into header holders. Each item holder binds
 * its preview, its downloaded state and the selection card. On click it uses the cached .webp file
 * or downloads it through ResourceDownloader. The adapter-wide downloading flag lets one click
 * through at a time until the cached path, success or failure clears it, and
 * updateSelectedPosition rebinds the old and new rows.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CircularTextBinding
import app.ui.binding.ImageCardBinding2
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.setGone
import app.util.setVisible
import com.bumptech.glide.Glide
import java.io.File
import org.lantavel.photokeyboard.inputmethod.ui.model.DiyBackgroundItem

class DiyBackgroundAdapter(

    context: Activity,

    private var items: MutableList<DiyBackgroundItem>?,

    private val listener: OnItemDownloadedListener?,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var activity = context

    /**
     * -1 means no row is selected yet.
     */
    private var selectedPosition = -1

    /**
     * Shared by every item holder, so while one download runs, clicks on any row are ignored.
     */
    private var downloading = false

    private fun addItem(item: DiyBackgroundItem) {
        items?.add(item)
        notifyItemInserted((items?.size ?: 0) - 1)
    }

    /**
     * Rebinding just the old and new rows is enough, because bind shows the card only where
     * position equals selectedPosition.
     */
    private fun updateSelectedPosition(position: Int) {
        val oldSelected = selectedPosition
        selectedPosition = position
        if (oldSelected != -1) notifyItemChanged(oldSelected)
        notifyItemChanged(selectedPosition)
    }


    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // Positions past the end of the list give type -1, which onCreateViewHolder treats as an
        // item row since it only checks for 0.
        val item = if (position < (items?.size ?: 0)) items?.get(position) else return -1
        return if ((item?.id == "HEADER")) 0 else 1
    }

    // Inserts a category header before the first item and whenever the category changes
    fun setItems(list: List<DiyBackgroundItem>?) {
        (list ?: emptyList()).forEachIndexed { i, it ->
            if (i == 0 || list?.get(i)?.catName != list?.get(i - 1)?.catName) {
                // For categories [A, B, B] the list becomes header A, item, header B, item, item.
                val categoryHeader = DiyBackgroundItem().apply {
                    this.id = "HEADER"
                    this.catName = it?.catName
                }
                addItem(categoryHeader)
            }
            addItem(it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items?.get(position)

        if (holder is DiyHeaderViewHolder) holder.bindItem(item)

        else if (holder is DiyItemViewHolder) holder.bind(item, position)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            DiyHeaderViewHolder(CircularTextBinding.inflate(inflater, parent, false))
        } else {
            DiyItemViewHolder(ImageCardBinding2.inflate(inflater, parent, false))
        }
    }

    interface OnItemDownloadedListener {
        fun onItemDownloaded(item: File)
    }

    inner class DiyHeaderViewHolder(private val binding: CircularTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: DiyBackgroundItem?) {
            binding.textView.text = item?.catName?.replace("_", " ")
        }
    }

    inner class DiyItemViewHolder(private val binding: ImageCardBinding2) : RecyclerView.ViewHolder(binding.root) {


        /**
         * The bar is hidden and the selection moved before the listener runs, and the flag is
         * cleared last, so other clicks stay blocked until then.
         */
        private fun onDownloaded(file: File, position: Int) {
            binding.progress.setGone()
            updateSelectedPosition(position)
            listener?.onItemDownloaded(file)
            downloading = false
        }

        private fun onDownloadProgress(progress: Long) {
            binding.progress.setVisible()
            binding.progress.progress = progress.toInt()
        }

        /**
         * Rebinding the row restores its bound state, and clearing the flag lets the user tap
         * again.
         */
        private fun onDownloadFailed(position: Int) {
            notifyItemChanged(position)
            binding.progress.setGone()
            downloading = false
        }

        private fun onItemClick(theme: DiyBackgroundItem?, position: Int) {

            // The flag is set before the cache check and cleared on every exit path, including the
            // immediate cached one.
            if (downloading) return
            downloading = true

            val imgFile = File(FileUtils.getResDownloadDir(activity), "${theme?.name.orEmpty()}.webp")

            if (imgFile.exists()) {
                updateSelectedPosition(position)
                listener?.onItemDownloaded(imgFile)
                downloading = false
            } else {

                // Progress reaches this holder only while it still shows the clicked position, so
                // a recycled holder does not show another row's progress; the success and failure
                // callbacks run either way.
                ResourceDownloader.downloadDiyBackground(
                    activity,
                    theme,
                    onSuccess = { file -> onDownloaded(file, position) },
                    onProgress = { progress -> if (bindingAdapterPosition == position) onDownloadProgress(progress) },
                    onFailed = { onDownloadFailed(position) })

            }
        }

        fun bind(item: DiyBackgroundItem?, position: Int) {

            Glide.with(binding.image).load(item?.previewImg).into(binding.image)

            // The thumbnail overlay stays visible until this item's .webp exists in the download
            // directory, the same check onItemClick uses.
            val imgFile = File(FileUtils.getResDownloadDir(activity), "${item?.name.orEmpty()}.webp")

            binding.thumbnail.visibility = if (imgFile.exists()) View.GONE else View.VISIBLE
            binding.card.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
            // The progress bar and badge are reset on each bind, so a recycled holder starts with
            // both hidden.
            binding.progress.setGone()
            binding.badge.setGone()

            itemView.setOnClickListener { onItemClick(item, position) }
        }
    }

    companion object
}

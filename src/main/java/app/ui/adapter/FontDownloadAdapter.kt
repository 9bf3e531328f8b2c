/*
 * Lists downloadable fonts, shows which ones are already on disk and downloads the rest on click.
 * A click first passes two checks on the input method and the keyboard, and each failure goes to
 * its own listener callback. A font already present is selected and reported at once. A missing
 * font is fetched through ResourceDownloader, which calls back with success, progress or failure.
 * The downloading flag lets only one click be handled until the current attempt ends.
 * selectedPosition and updateSelection keep one row highlighted.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressItemBinding
import app.util.AppUtils
import app.util.FileNameUtils
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.ViewUtils2
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontsItem

class FontDownloadAdapter(
    private val context: Activity,
    private var items: List<FancyFontsItem>?,
    private val listener: FontDownloadListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row; -1 means no row is selected.
     */
    private var selectedPosition = -1
    /**
     * True from the moment a click is accepted until its checks fail or its download ends; other
     * clicks are dropped meanwhile.
     */
    private var downloading = false

    interface FontDownloadListener {
        fun onPermissionRequired()
        fun onDownloadComplete(file: File, item: FancyFontsItem?)
        fun onStorageRequired()
    }

    inner class FontDownloadViewHolder(val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontDownloadViewHolder {
        val binding = ProgressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FontDownloadViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(fonts: List<FancyFontsItem>?) {
        this.items = fonts
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as FontDownloadViewHolder, position)
    }

    fun bindItem(viewHolder: FontDownloadViewHolder, position: Int) {
        val item = items?.toList()?.get(position)
        viewHolder.binding.label.setText(item?.fontName)
        // The expected location is the download directory plus the file name of fontFile; a null
        // fontFile falls back to an empty name.
        val file =
            File(FileUtils.getResDownloadDir(context), FileNameUtils.getFileName(item?.fontFile ?: ""))
        // The icon shows only for fonts not yet on disk. The progress bar is hidden either way, so
        // a recycled row starts clean.
        if (file.exists()) {
            ViewUtils2.setGone(viewHolder.binding.icon)
            ViewUtils2.setGone(viewHolder.binding.progress)
        } else {
            ViewUtils2.setVisible(viewHolder.binding.icon)
            ViewUtils2.setGone(viewHolder.binding.progress)
        }

        if (selectedPosition == position) {
            viewHolder.binding.container.setBackgroundResource(R.drawable.itemSelectedBackground)
        } else {
            viewHolder.binding.container.setBackgroundResource(R.drawable.itemBackground)
        }

        viewHolder.itemView.setOnClickListener { v ->
            onItemClick(this, item, position, viewHolder, v)
        }
    }

    private fun onItemClick(
        fontDownloadAdapter: FontDownloadAdapter,
        item: FancyFontsItem?,
        position: Int,
        viewHolder: FontDownloadViewHolder,
        v: View?
    ) {
        // Ignore clicks while a download is running
        if (!downloading) {
            // Set before the checks; every branch below clears it again, immediately or in a
            // download callback.
            downloading = true
            // When the input method is not active, onStorageRequired is the callback that gets
            // called.
            if (!AppUtils.isInputMethodActive(fontDownloadAdapter.context)) {
                fontDownloadAdapter.listener?.onStorageRequired()
                downloading = false
            } else if (!AppUtils.isKeyboardVisible(fontDownloadAdapter.context)) {
                fontDownloadAdapter.listener?.onPermissionRequired()
                downloading = false
            } else {
                val file = File(
                    FileUtils.getResDownloadDir(context),
                    FileNameUtils.getFileName(item?.fontFile ?: "")
                )

                // A font already present is selected and reported without a download.
                if (file.exists()) {
                    updateSelection(position)
                    ViewUtils2.setGone(viewHolder.binding.icon)
                    ViewUtils2.setGone(viewHolder.binding.progress)
                    listener?.onDownloadComplete(file, item)
                    downloading = false
                } else {
                    // The three lambdas are, in order, success with the downloaded file, progress
                    // ticks and failure.
                    ResourceDownloader.downloadFancyFonts(fontDownloadAdapter.context, item, {
                        onDownloadSuccess(viewHolder, fontDownloadAdapter, position, item, it)

                    }, { progress ->
                        onDownloadProgress(viewHolder, progress)
                    }, {
                        onDownloadFailed(fontDownloadAdapter, position, viewHolder)
                    })
                }
            }
        }
    }

    /**
     * Hides the bar and icon on the holder captured at click time, selects the row and reports the
     * downloaded file. Then it frees the flag for the next click.
     */
    private fun onDownloadSuccess(
        viewHolder: FontDownloadViewHolder,
        fontDownloadAdapter: FontDownloadAdapter,
        position: Int,
        item: FancyFontsItem?,
        it: File
    ) {
        ViewUtils2.setGone(viewHolder.binding.progress)
        fontDownloadAdapter.updateSelection(position)
        ViewUtils2.setGone(viewHolder.binding.icon)
        ViewUtils2.setGone(viewHolder.binding.progress)
        listener?.onDownloadComplete(it, item)
        downloading = false
    }

    /**
     * Each tick shows the bar and hides the icon; the progress value itself is not written to the
     * bar.
     */
    private fun onDownloadProgress(
        viewHolder: FontDownloadViewHolder,
        progress: Long
    ) {
        ViewUtils2.setVisible(viewHolder.binding.progress)
        ViewUtils2.setGone(viewHolder.binding.icon)
    }

    /**
     * Even a failed download selects the row. The rebind it triggers finds no file, so the icon
     * shows again. Clearing the flag lets the user retry.
     */
    private fun onDownloadFailed(
        fontDownloadAdapter: FontDownloadAdapter,
        position: Int,
        viewHolder: FontDownloadViewHolder
    ) {
        fontDownloadAdapter.updateSelection(position)
        ViewUtils2.setVisible(viewHolder.binding.icon)
        downloading = false
    }

    /**
     * Rebinds the old and new rows so only one gets the selected background; with row 1 selected,
     * a click on row 4 notifies 1 then 4.
     */
    private fun updateSelection(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition != -1) notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }
}

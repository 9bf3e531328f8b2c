/*
 * Shows colour backgrounds in a RecyclerView grouped under category headers, lets the user pick
 * one and hands its PNG file to the listener. setItems builds the flat list and adds a header row
 * with id "HEADER" at each category change. getItemViewType maps those rows to type 0, and
 * onCreateViewHolder gives them a header holder. Clicking an item uses the cached PNG in the
 * download directory if it exists, or else downloads it through ResourceDownloader. In both cases
 * the listener gets the file and the text colour, and selectedPosition moves to that row, whose
 * card then shows on rebind.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CircularTextBinding
import app.ui.binding.RatioImageCardBinding
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.setGone
import app.util.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseColorBgItem

class ColorBackgroundAdapter(

    context: Activity,

    private var items: MutableList<ResponseColorBgItem>?,

    private val listener: OnThemeDownloadedListener?,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity = context

    /**
     * Adapter position of the highlighted row; -1 means none is selected, so there is no old row
     * to refresh.
     */
    private var selectedPosition = -1


    fun addItem(theme: ResponseColorBgItem) {
        items?.add(theme)
        // Notifies the last index: a size of 5 after the add gives position 4.
        notifyItemInserted((items?.size ?: 0) - 1)
    }


    // Inserts a category header before the first item and whenever the category changes
    fun setItems(list: List<ResponseColorBgItem>?) {
        (list ?: emptyList()).forEachIndexed { i, it ->
            if (i == 0 || list?.get(i)?.catName != list?.get(i - 1)?.catName) {
                // Example: categories [A, A, B] become header A, item, item, header B, item at
                // positions 0 to 4.
                val categoryHeader = ResponseColorBgItem().apply {
                    this.id = "HEADER"
                    this.catName = it.catName
                }
                addItem(categoryHeader)
            }
            addItem(it)
        }
    }


    /**
     * Rebinding only the old and new rows is enough, because onBindViewHolder shows the card only
     * where position equals selectedPosition.
     */
    private fun setSelectedPosition(position: Int) {
        val oldSelected = selectedPosition
        selectedPosition = position
        if (oldSelected != -1) notifyItemChanged(oldSelected)      // Remove highlight from old card
        notifyItemChanged(selectedPosition) // Highlight new card
    }

    private fun onItemClick(theme: ResponseColorBgItem?, position: Int, holder: RecyclerView.ViewHolder?) {
        // A row counts as downloaded when a file named after the theme with .png exists in the
        // download directory; the same rule drives leftImage in onBindViewHolder.
        val themeFile = File(FileUtils.getResDownloadDir(activity), "${theme?.name}.png")
        if (themeFile.exists()) {
            listener?.onThemeDownloaded(themeFile, theme?.textColor)
            setSelectedPosition(position)
        } else {

            // The callbacks compare the holder's current bindingAdapterPosition with the clicked
            // position. The holder may have been recycled for another row while the download ran,
            // and progress must not appear on the wrong row.
            ResourceDownloader.downloadColorBackground(
                activity,
                theme,
                onSuccess = { file -> onDownloadComplete(file, theme, holder, position) },
                onProgress = { progress -> if (holder?.bindingAdapterPosition == position) onDownloadProgress(holder, progress) },
                onFailed = { if (holder?.bindingAdapterPosition == position) (holder as ColorItemViewHolder).binding.progressBar.setGone() })


        }
    }

    /**
     * Hides the progress indicator of the holder captured when the row was clicked, while it still
     * shows that row.
     */
    private fun onDownloadComplete(file: File, theme: ResponseColorBgItem?, holder: RecyclerView.ViewHolder?, position: Int) {
        listener?.onThemeDownloaded(file, theme?.textColor)
        if (holder?.bindingAdapterPosition == position) (holder as ColorItemViewHolder).binding.progressBar.setGone()
        setSelectedPosition(position)
    }

    /**
     * Reached only after the position check in onItemClick, so the holder still shows the row
     * being downloaded.
     */
    private fun onDownloadProgress(holder: RecyclerView.ViewHolder?, progress: Long) {
        (holder as ColorItemViewHolder).binding.progressBar.setVisible()
        holder.binding.progressBar.progress = progress.toInt()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Type 0 is a header row and 1 is an item row; onCreateViewHolder relies on this mapping.
     */
    override fun getItemViewType(position: Int): Int = if ((items?.get(position)?.id == "HEADER")) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.toMutableList()?.get(position)
        when (holder) {

            is ColorHeaderViewHolder -> holder.binding.textView.text = item?.catName?.replace("_", " ")

            is ColorItemViewHolder -> {

                Glide.with(activity).load(item?.backgroundImg)
                    .placeholder(R.drawable.placeholder).override(Target.SIZE_ORIGINAL)
                    .into(holder.binding.avatarImage)

                val imgFile = File(FileUtils.getResDownloadDir(activity), "${item?.name}.png")

                holder.binding.apply {
                    leftImage.visibility = if (imgFile.exists()) View.GONE else View.VISIBLE
                    card.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                    // The progress bar and right icon are reset on every bind, so a recycled
                    // holder does not keep a bar or icon from the row it showed before.
                    progressBar.setGone()
                    rightImage.setGone()
                }
                // The position captured here is the one the download callbacks later compare with
                // bindingAdapterPosition.
                holder.itemView.setOnClickListener { onItemClick(item, position, holder) }

            }
        }
    }

    inner class ColorHeaderViewHolder(val binding: CircularTextBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ColorItemViewHolder(val binding: RatioImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ColorHeaderViewHolder(CircularTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ColorItemViewHolder(RatioImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Receives the background file and the item's text colour, either straight from the cache or
     * after a finished download.
     */
    interface OnThemeDownloadedListener {
        fun onThemeDownloaded(item: File, textColor: String?)
    }

    companion object
}

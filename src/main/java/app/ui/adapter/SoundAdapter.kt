/*
 * Shows downloadable sounds as preview cards and delivers the chosen sound's mp3 file. A tap hands
 * over the local file at once if it is already in the resource download directory. Otherwise
 * ResourceDownloader fetches it, showing progress on the row, and the downloaded file is passed
 * on. selectedPosition decides which card is visible, and setSounds clears it whenever the list is
 * replaced.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ImageCardBinding2
import app.util.FileUtils
import app.util.ResourceDownloader
import app.util.getFileName
import app.util.setGone
import app.util.setVisible
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseSoundItem

class SoundAdapter(
    private val context: Activity,
    private var sounds: List<ResponseSoundItem>?,
    private val listener: OnSoundFileListener?,
    private val nativeId : String,
) : RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {

    interface OnSoundFileListener {
        fun onSoundSelected(file: File)
    }

    /**
     * -1 means no sound is selected; it is set only after a file is handed to the listener.
     */
    private var selectedPosition = -1

    inner class SoundViewHolder(val binding: ImageCardBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = sounds?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val binding = ImageCardBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SoundViewHolder(binding)
    }

    /**
     * The selection is cleared because the old index would point at an unrelated item in the new
     * list.
     */
    fun setSounds(items: List<ResponseSoundItem>?, string : String) {
        this.sounds = items
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        // item is null only when sounds is null, and the file name then comes from an empty
        // mp3file value.
        val item = sounds?.toList()?.get(position)

        Glide.with(context)
            .load(item?.previewImg)
            .placeholder(R.drawable.previewPlaceholder)
            .override(Int.MIN_VALUE)
            .into(holder.binding.image)

        // The thumbnail overlay stays visible while the mp3 file is not on disk.
        var file = File(FileUtils.getResDownloadDir(context), item?.mp3file.orEmpty().getFileName())
        holder.binding.thumbnail.visibility = if (file.exists().not()) android.view.View.VISIBLE else android.view.View.GONE
        holder.binding.card.apply {
            // Only the selected row's card is shown.
            visibility = if (selectedPosition == position) android.view.View.VISIBLE else android.view.View.GONE
        }

        // Resets per bind so a recycled holder does not keep another row's progress or badge.
        holder.binding.progress.setGone()
        holder.binding.badge.setGone()

        holder.itemView.setOnClickListener {
            // Rechecked at click time in case the file was downloaded after binding.
            file = File(FileUtils.getResDownloadDir(context), item?.mp3file.orEmpty().getFileName())
            // Already downloaded: hand the local file over directly
            if (file.exists()) {
                // The listener gets the file before the selection moves, and the download is
                // skipped.
                listener?.onSoundSelected(file)
                setSelectedPosition(position)
                return@setOnClickListener
            }
            // The callback's file, which shadows the outer variable, is what the listener
            // receives.
            ResourceDownloader.downloadSound(context, item, { file ->
                listener?.onSoundSelected(file)
                // Views are updated only if the holder still shows this position, since it may
                // have been recycled while the download ran.
                if (holder.bindingAdapterPosition == position) holder.binding.progress.setGone()
                setSelectedPosition(position)
            }, { progress ->
                if (holder.bindingAdapterPosition == position) {
                    holder.binding.progress.setVisible()
                    // The progress value is converted with toInt before it goes to the bar.
                    holder.binding.progress.progress = progress.toInt()
                }
            }) {
                // This trailing lambda only hides the progress bar, under the same position guard.
                if (holder.bindingAdapterPosition == position) holder.binding.progress.setGone()
            }
        }
    }

    /**
     * Redraws the previous and the new row so a single card is shown; tapping the same row twice
     * refreshes it twice.
     */
    private fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != -1) notifyItemChanged(previous)
        notifyItemChanged(selectedPosition)
    }
}

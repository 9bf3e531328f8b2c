/*
 * Shows a grid of image files and reports a tapped file to an optional listener. A null files
 * array counts as empty. Each row loads its file through Glide and forwards clicks through
 * handleFileClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SquareImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import org.lantavel.photokeyboard.inputmethod.latin.R
import java.io.File

class FileArrayAdapter(
    private var files: Array<File>?,
    private val listener: FileSelectListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FileSelectListener {
        fun onFileSelected(file: File?)
    }

    inner class FileGridViewHolder(val binding: SquareImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileGridViewHolder {
        val binding = SquareImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileGridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindFile(holder as FileGridViewHolder, position)
    }

    fun bindFile(viewHolder: FileGridViewHolder, index: Int) {
        val file = this.files?.get(index)

        // SIZE_ORIGINAL makes Glide decode the file at its full size instead of the view's size,
        // and the placeholder shows until loading finishes.
        Glide.with(viewHolder.binding.image)
            .load(file)
            .placeholder(R.drawable.placeholder_image)
            .override(Target.SIZE_ORIGINAL)
            .into(viewHolder.binding.image)

        viewHolder.itemView.setOnClickListener { view -> handleFileClick(file, view) }
    }

    /**
     * The view argument is not used, and with a null listener the click does nothing.
     */
    private fun handleFileClick(file: File?, view: View) {
        listener?.onFileSelected(file)
    }

    override fun getItemCount(): Int = files?.size ?: 0
}

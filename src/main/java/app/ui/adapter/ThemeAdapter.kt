/*
 * Shows keyboard themes in a RecyclerView and reports taps to an OnThemeSelectedListener. Items
 * arrive through addItem or addItems, each inserted at the end with its own insert notification;
 * clear replaces the list and refreshes everything. All rows share one view type. bindTheme fills
 * in the title, name and preview, then marks the row as current by comparing AppUtils.getThemeName
 * with the result of FileNameUtils.getFileNameWithoutExtension on themeZip.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageCardBinding3
import app.util.AppUtils
import app.util.FileNameUtils
import app.util.setGone
import app.util.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.util.LinkedList
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class ThemeAdapter(private val context: AppCompatActivity, private val listener: OnThemeSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var themes: MutableList<ResThemeItem> = LinkedList()

    private var selectedPosition = -1

    fun addItem(theme: ResThemeItem) {
        themes.add(theme)
        notifyItemInserted(themes.size - 1)
    }

    /**
     * A null list adds nothing, and each element triggers its own notifyItemInserted.
     */
    fun addItems(list: List<ResThemeItem>?) {
        list.orEmpty().forEach { addItem(it) }
    }

    fun clear() {
        // A new list replaces the old one, and a full refresh is used because every row goes away.
        themes = arrayListOf()
        notifyDataSetChanged()
    }


    private fun getItem(position: Int): ResThemeItem? {
        // Returns null only when the list is empty; otherwise position must be in range.
        if (themes.size == 0) return null
        return themes[position]
    }

    override fun getItemCount(): Int = themes.size

    inner class ThemeViewHolder(val binding: ImageCardBinding3) : RecyclerView.ViewHolder(binding.root)

    fun bindTheme(viewHolder: ThemeViewHolder, position: Int) {
        getItem(position).also { theme ->
            viewHolder.binding.apply {
                titleText.text = theme?.userHit
                Glide.with(context).load(theme?.themeSmallPreview).placeholder(R.drawable.placeholder_theme).override(Target.SIZE_ORIGINAL).into(avatar)
                subtitleText.text = theme?.name
                // Selection is worked out again on each bind from the stored theme name, so rows
                // already on screen change their mark only when rebound.
                val isSelected = AppUtils.getThemeName(context) == FileNameUtils.getFileNameWithoutExtension(theme?.themeZip.orEmpty())
                if (isSelected) layoutSelect.setVisible()
                else layoutSelect.setGone()
            }
            viewHolder.binding.root.setOnClickListener { listener.onThemeSelected(theme) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        return ThemeViewHolder(ImageCardBinding3.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ThemeViewHolder.
        bindTheme(holder as ThemeViewHolder, position)
    }

    interface OnThemeSelectedListener {
        fun onThemeSelected(theme: ResThemeItem?)
    }
}

/*
 * Shows themes that arrive in pages through a PagingDataAdapter. The diff callback lets page
 * updates rebind only changed rows. Each row shows a preview, the name, the new, hot and premium
 * badges, and a mark when the row is the theme currently applied. A click forwards the item to the
 * listener unchanged.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import ads.AdGate
import app.ui.binding.ImageCardBinding3
import app.util.AppUtils
import app.util.FileNameUtils
import app.util.ViewUtils2
import androidx.paging.PagingDataAdapter
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem

class ThemeAdapter2(
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val listener: ThemeSelectListener
) : PagingDataAdapter<ResThemeItem, RecyclerView.ViewHolder>(ThemeDiffCallback) {

    interface ThemeSelectListener {
        fun onThemeSelected(item: ResThemeItem?)
    }

    /**
     * areContentsTheSame holds only when the whole objects are equal, while areItemsTheSame
     * matches them by id alone. An item that keeps its id but changes a field matches only by id.
     */
    object ThemeDiffCallback : DiffUtil.ItemCallback<ResThemeItem>() {
        override fun areContentsTheSame(oldItem: ResThemeItem, newItem: ResThemeItem) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: ResThemeItem, newItem: ResThemeItem) =
            oldItem.id == newItem.id
    }

    inner class ThemeViewHolder(val binding: ImageCardBinding3) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = ImageCardBinding3.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a row whose data has not loaded yet, hence the safe calls
        // below.
        val item = getItem(position)

        val viewHolder = holder as ThemeViewHolder
        val b = viewHolder.binding
        b.titleText.setText(item?.userHit)
        com.bumptech.glide.Glide.with(context)
            .load(item?.themeSmallPreview)
            .sizeMultiplier(0.1f)
            .placeholder(R.drawable.placeholder_theme)
            .override(Int.MIN_VALUE)
            .into(b.avatar)
        b.subtitleText.setText(item?.name)
        // A badge shows only when its flag is exactly "1"; a null item or flag leaves it hidden.
        ViewUtils2.setVisibleOrGone(b.ivNewTheme, item?.isNew.equals("1"))
        ViewUtils2.setVisibleOrGone(b.ivHotTheme, item?.isHot.equals("1"))
        ViewUtils2.setVisibleOrGone(b.ivPremium, item?.isPremium.equals("1"))

        // The mark shows when the applied theme name equals the zip's name without extension, so
        // "neon.zip" matches "neon".
        val themeName = AppUtils.getThemeName(context)
        val themeZip = item?.themeZip ?: ""
        if (themeName == FileNameUtils.getFileNameWithoutExtension(themeZip)) {
            ViewUtils2.setVisible(b.layoutSelect)
        } else {
            ViewUtils2.setGone(b.layoutSelect)
        }

        b.root.setOnClickListener {
            onItemClick(this, item, it)
        }

        // Premium users see no premium badge
        if (AdGate.isPremiumUser(context)) {
            ViewUtils2.setGone(b.ivPremium)
        }
    }

    /**
     * Only forwards the item; the adapter changes no state on click.
     */
    private fun onItemClick(themeAdapter2: ThemeAdapter2, item: ResThemeItem?, it: View?) {
        listener.onThemeSelected(item)
    }
}

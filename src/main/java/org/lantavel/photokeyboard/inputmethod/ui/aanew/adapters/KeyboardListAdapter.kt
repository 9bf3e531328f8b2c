/*
 * Shows a paged list of keyboard themes as image cards and reports taps back through
 * OnItemClickListener. PagingDataAdapter loads pages and hands rows to bindItem through getItem,
 * while MovieModelComparator tells it which rows changed between page updates. Each bind fills in
 * the title, preview, badges and a selected marker for the installed theme. The marker is shown
 * when the theme zip's file name without its extension equals AppUtils.getThemeName.
 */
package org.lantavel.photokeyboard.inputmethod.ui.aanew.adapters

import ads.AdGate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.ui.binding.ImageCardBinding3
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.ResThemeItem
import androidx.paging.PagingDataAdapter
import app.util.AppUtils
import app.util.FileNameUtils
import app.util.ViewUtils

class KeyboardListAdapter(
    private val context: AppCompatActivity,
    private val listener: OnItemClickListener
) :
    PagingDataAdapter<ResThemeItem, KeyboardListAdapter.MovieViewHolder>(
        MovieModelComparator
    ) {

    interface OnItemClickListener {
        fun onItemClick(country: ResThemeItem?)
    }

    override fun onBindViewHolder(viewHolder: MovieViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    fun bindItem(viewHolder: MovieViewHolder, position: Int) {
        // getItem can return null for a position whose page is not loaded yet, so every read below
        // is null-safe and a null item binds null text with all badges hidden.
        val item = getItem(position)
        viewHolder.binding.titleText.text = item?.userHit

        // With SIZE_ORIGINAL as the target, sizeMultiplier 0.1 decodes at a tenth of the source,
        // so a 1000x600 preview loads as 100x60.
        Glide.with(context)
            .load(item?.themeSmallPreview)
            .sizeMultiplier(0.1f)
            .placeholder(R.drawable.placeholder_theme)
            .override(Target.SIZE_ORIGINAL)
            .into(viewHolder.binding.avatar)

        viewHolder.binding.subtitleText.text = item?.name
        // The flags are strings: only the exact value "1" shows a badge, and any other value or
        // null hides it.
        ViewUtils.setVisibleOrGone(viewHolder.binding.ivNewTheme, item?.isNew == "1")
        ViewUtils.setVisibleOrGone(viewHolder.binding.ivHotTheme, item?.isHot == "1")
        ViewUtils.setVisibleOrGone(viewHolder.binding.ivPremium, item?.isPremium == "1")
        val currentTheme = AppUtils.getThemeName(context)
        if (currentTheme == FileNameUtils.getFileNameWithoutExtension(item?.themeZip.orEmpty())) {
            ViewUtils.setVisible(viewHolder.binding.layoutSelect)
        } else {
            ViewUtils.setGone(viewHolder.binding.layoutSelect)
        }
        // The listener is set again on every bind because holders are recycled, so it always sends
        // the row's current item, which may be null.
        viewHolder.binding.root.setOnClickListener {
            listener.onItemClick(item)
        }
        // This runs after the premium toggle above, so ad-free users never see the premium badge,
        // whatever isPremium holds.
        if (AdGate.isAdFree(context)) {
            ViewUtils.setGone(viewHolder.binding.ivPremium)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = ImageCardBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovieViewHolder(binding)
    }

    class MovieViewHolder(val binding: ImageCardBinding3) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Rows count as the same item when their ids match, which lets DiffUtil animate moves.
         * Contents are compared with equals to decide whether a rebind is needed.
         */
        private val MovieModelComparator = object : DiffUtil.ItemCallback<ResThemeItem>() {
            override fun areItemsTheSame(
                oldItem: ResThemeItem,
                newItem: ResThemeItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ResThemeItem,
                newItem: ResThemeItem
            ): Boolean = oldItem == newItem
        }
    }
}

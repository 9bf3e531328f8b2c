/*
 * Shows sticker previews fetched from the content host and reports a tapped sticker to an optional
 * listener. Each row builds its image address from the host and the sticker's own paths. Premium
 * status, checked through AdGate with the activity, hides the row's icon. setStickers replaces the
 * list and rebinds all rows, and a null list counts as empty.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageCardBinding
import app.network.ApiClient
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem
import ads.AdGate

class StickersAdapter(
    private val activity: Activity?,
    private var stickers: List<StickersItem>?,
    private val listener: StickerClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition = RecyclerView.NO_POSITION

    inner class StickerViewHolder(val binding: ShapeImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    interface StickerClickListener {
        fun onStickerSelected(sticker: StickersItem?)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val binding = ShapeImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerViewHolder(binding)
    }

    override fun getItemCount(): Int = stickers?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  {
        bindSticker(holder as StickerViewHolder, position)
    }

    fun bindSticker( viewHolder: StickerViewHolder,index:Int) {
        val sticker = stickers?.get(index)

        // The address is the content host, the sticker's base URL and its preview URL.
        Glide.with(viewHolder.binding.image)
            .load(ApiClient.primaryUrl.removeSuffix("/") + sticker?.stickersBaseUrl + sticker?.previewUrl
            )
            .placeholder(R.drawable.placeholder_sticker)
            .override(Target.SIZE_ORIGINAL)
            .into(viewHolder.binding.image)

        // Without an activity, premium status cannot be checked. This code only ever hides the
        // icon and never shows it again, so a non-premium row keeps the icon in whatever state the
        // layout or an earlier bind left it.
        activity?.let {
            if (AdGate.isPremium(it)){
                ViewUtils2.setGone(viewHolder.binding.icon)
            }
        }
        // The click hands over the item read at bind time, not a fresh lookup by position.
        viewHolder.itemView.setOnClickListener { listener?.onStickerSelected(sticker) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStickers(items: List<StickersItem>?) {
        this.stickers = items
        notifyDataSetChanged()
    }

}

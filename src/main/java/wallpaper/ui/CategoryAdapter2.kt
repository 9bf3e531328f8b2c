/*
 * Shows VideoCategory items as cards with a name, a Glide-loaded thumbnail and a premium badge,
 * and reports taps to clickListener. setCategories swaps in a whole new list and redraws every
 * row. The bind step then reads whatever list is current, by position.
 */
package wallpaper.ui

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdGate
import app.ui.binding.ImagePairTextBinding
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.VideoCategoryListener
import app.util.ViewUtils2
import com.bumptech.glide.Glide
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.model.VideoCategory

class CategoryAdapter2(
    private val activity: Activity,
    private val clickListener: VideoCategoryListener?
) : RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder>() {

    /**
     * Nullable, but it starts empty and only setCategories replaces it, so getItemCount returns 0
     * before any data arrives.
     */
    private var categories: List<VideoCategory>? = mutableListOf()

    /* ---------------- VIEW HOLDER ---------------- */

    class CategoryViewHolder(
        val binding: ImagePairTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /* ---------------- PUBLIC API ---------------- */

    fun setCategories(filtered: List<VideoCategory>) {
        categories = filtered
        // There is no diffing, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }

    /* ---------------- OVERRIDES ---------------- */

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {

        val binding = ImagePairTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int
    ) {

        // The position comes from RecyclerView and lies within getItemCount. The click handler
        // below captures this item and this position as they were at bind time.
        val videoCategory = categories?.get(position)
        val binding = holder.binding

        /* -----------------------------
           BADGE
        ----------------------------- */

        if (AdGate.isPremium(activity)) {

            // The badge is only hidden here, for premium users; this adapter never makes it
            // visible again.
            ViewUtils2.setGone(binding.ivPremium)
        }

        /* -----------------------------
           TEXT
        ----------------------------- */

        binding.subtitleText.text = videoCategory?.categoryName ?: ""

        /* -----------------------------
           IMAGE LOADING
        ----------------------------- */

        Glide.with(binding.root.context)
            .asDrawable()
            .load(AppUtils.baseUrl + videoCategory?.categoryThumb)
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .override(
                -0x40000000
            )
            .listener(
                ImageLoadListeners.completionListener(
                    object : OnCompleteListener {}))
            .into(binding.topImage)

        /* -----------------------------
           CLICK
        ----------------------------- */

        binding.frameLayout.setOnClickListener { v ->

            clickListener?.onCategorySelected(
                videoCategory,
                position
            )
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return categories?.size ?: 0
    }
}

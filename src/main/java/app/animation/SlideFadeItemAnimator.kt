package app.animation

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

/**
 * Item animator that slides items up while fading them in when added, and slides them down
 * while fading them out when removed.
 */
open class SlideFadeItemAnimator(interpolator: Interpolator) : BaseItemAnimator() {
    init {
        // Applied once, so every add and remove animation uses this interpolator.
        this.interpolator = interpolator
    }

    protected override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        // Returns the view to its resting place from the offset set in resetItemState.
        animation.translationY(0f)
            .alpha(1.0f)
            .setDuration(addDuration)
            .setInterpolator(interpolator)
            .setListener(DefaultAddAnimatorListener(holder))
            .setStartDelay(getAddDelay(holder))
            .start()
    }

    protected override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        // Drops the item by a quarter of its height: a 200px item ends 50px lower.
        animation.translationY(holder.itemView.height * 0.25f)
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(interpolator)
            .setListener(DefaultRemoveAnimatorListener(holder))
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }

    // Places the item below its slot and hides it before the add animation runs
    protected override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Mirrors the remove end state, so added items rise 25% of their height while fading in.
        holder.itemView.translationY = holder.itemView.height * 0.25f
        holder.itemView.alpha = 0f
    }
}

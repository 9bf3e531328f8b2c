/*
 * Shows a title-less rating dialog on a transparent window and reports to one RatingListener. Each
 * rating bar change swaps the thumbnail between the positive and negative images and calls
 * onRatingChanged. The close icon dismisses the dialog and so calls onDismiss, while the action
 * button reports onRatingSubmitted instead. setInitialRating takes effect only at the next
 * showDialog, but setListener can be called at any time because the listener is read when each
 * event fires.
 */
package app.feedback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import app.ui.binding.RatingItemBinding
import org.lantavel.photokeyboard.inputmethod.latin.R

class RatingDialog(private val context: Context) {
    /**
     * Created once per RatingDialog, so showDialog can be called again after a dismissal and
     * reuses the same views.
     */
    private val dialog: Dialog = Dialog(context)
    private val binding = RatingItemBinding.inflate(LayoutInflater.from(context))

    private var listener: RatingListener? = null

    /**
     * Applied to the bar only in showDialog, so it must be set before showing.
     */
    private var initialRating = 5

    interface RatingListener {
        fun onRatingSubmitted(rating: Float)

        fun onDismiss()

        fun onRatingChanged(rating: Float)
    }

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A close reaches onDismiss through this listener; onSubmitClick removes it first.
        dialog.setOnDismissListener { onDialogDismissed() }

        binding.icon.setOnClickListener { onCloseClick() }
        // Ratings below 3.0 show the negative image, so 2.5 gives negative and 3.0 gives positive.
        binding.ratingBar.setOnRatingChangeListener { ratingBar, _ ->
            if (ratingBar.rating < 3.0f) {
                updateRatingIcon(false)
            } else {
                updateRatingIcon(true)
            }
            listener?.onRatingChanged(binding.ratingBar.rating)
        }
        binding.actionButton.setOnClickListener { onSubmitClick() }
    }

    private fun onDialogDismissed() {
        this.listener?.onDismiss()
    }

    private fun onCloseClick() {
        dismissDialog()
    }

    private fun updateRatingIcon(positive: Boolean) {
        if (positive) {
            binding.thumbnail.setImageResource(R.drawable.rating_positive)
        } else {
            binding.thumbnail.setImageResource(R.drawable.rating_negative)
        }
    }

    /**
     * onDismiss reaches the listener once, through the dismiss listener set in init.
     */
    fun dismissDialog() {
        dialog.dismiss()

        binding.container.clearAnimation()
    }

    private fun onSubmitClick() {
        // The rating is read after dismissal; the bar still holds the user's value. A submission
        // is answered by onRatingSubmitted alone, so the dismissal does not report onDismiss too.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
        binding.container.clearAnimation()
        this.listener?.onRatingSubmitted(binding.ratingBar.rating)
    }

    fun setInitialRating(rating: Int) {
        this.initialRating = rating
    }

    fun setListener(listener: RatingListener?) {
        this.listener = listener
    }

    fun showDialog() {
        this.dialog.show()

        binding.ratingBar.clearAnimation()
        binding.ratingBar.rating = initialRating.toFloat()
        // Runs after the rating is set, so the thumbnail starts positive even when initialRating
        // is below 3, until the bar next changes.
        updateRatingIcon(true)
    }
}

/*
 * Listener given to the feedback dialog: rating changes and submissions do nothing, and dismissing
 * the dialog moves the activity on to the exit confirmation.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import app.feedback.RatingDialog

internal class FeedbackRatingListener(private val activity: TesterActivity ) :
    RatingDialog.RatingListener {
    override fun onRatingChanged(rating: Float) {
    }

    override fun onRatingSubmitted(rating: Float) {
    }

    override fun onDismiss() {
        TesterActivity.onRatingDone(activity)
    }
}

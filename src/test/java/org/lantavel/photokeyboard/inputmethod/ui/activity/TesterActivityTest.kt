/*
 * Covers the rating dialog that back brings up on the tester screen, and both of its outcomes. The
 * activity is built as a field, and JUnit makes a new test instance for each test, so each test
 * gets a fresh one. rate presses back, sets the stars and submits; confirmExit accepts the exit
 * dialog and expects the screen to finish with RESULT_OK. High ratings open the store page and set
 * isRated; low ones open a feedback dialog whose text is written to FirebaseDatabase.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.view.RotationRatingBar
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TesterActivityTest {
    private val activity = Robolectric.buildActivity(TesterActivity::class.java).setup().get()

    /** Back shows the rating dialog; it is submitted with [stars]. */
    private fun rate(stars: Float) {
        // Back goes through the dispatcher, so the activity's own back callback handles it.
        activity.onBackPressedDispatcher.onBackPressed()
        val rating = ShadowDialog.getLatestDialog()
        rating.findViewById<RotationRatingBar>(R.id.ratingBar).rating = stars
        rating.findViewById<android.view.View>(R.id.actionButton).performClick()
        // Idling lets the work queued by submit run before the test reads the outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmExit() {
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun fourStarsOrMoreOpenTheStorePageThenTheExitConfirmation() {
        rate(5f)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=" + activity.packageName, market.dataString)
        assertTrue(PreferenceStore(activity).getBoolean("isRated", false))
        // Two dialogs have been shown: the rating dialog and the exit confirmation that
        // confirmExit then accepts.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        confirmExit()
    }

    @Test
    fun threeStarsOrLessAskForFeedbackThatLandsInTheDatabase() {
        rate(3f)
        // The feedback dialog is a DialogFragment found by its tag, "feedback".
        val feedback = activity.supportFragmentManager.findFragmentByTag("feedback") as DialogFragment
        val dialog = feedback.dialog!!
        dialog.findViewById<EditText>(R.id.dialog_input).text.append("Keys are too small") // typed into the field
        dialog.findViewById<android.view.View>(R.id.positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Entries under keys that start with feedback/ are searched, and one of them must hold the
        // typed message in its string form.
        val sent = FirebaseDatabase.getInstance().store.filterKeys { it.startsWith("feedback/") }.values
        assertTrue(sent.any { it.toString().contains("message=Keys are too small") })
        confirmExit()
    }
}

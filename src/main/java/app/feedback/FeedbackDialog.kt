package app.feedback

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.database.database
import org.lantavel.photokeyboard.inputmethod.latin.R

class FeedbackDialog : DialogFragment() {

    private var dialogView: View? = null
    private var deviceInfo: String? = null
    private var ratingDialogListener: RatingDialog.RatingListener? = null
    private lateinit var binding: DialogBinding

    /**
     * Returns the view built in onCreateDialog, since onCreateView is called by hand there.
     */
    override fun getView(): View? = dialogView

    fun setRatingDialogListener(listener: RatingDialog.RatingListener?) {
        ratingDialogListener = listener
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = LayoutInflater.from(requireActivity())

        // The container is null because the builder hosts the view. This call also sets binding,
        // which the click handlers need.
        dialogView = onCreateView(inflater, null, savedInstanceState)
        // Back press and outside taps do not dismiss; only the buttons do.
        builder.setCancelable(false)
        builder.setView(dialogView);
        // Create the AlertDialog object and return it
        return builder.create()
    }

    /**
     * The system calls this to get the DialogFragment's layout, regardless of whether it's being
     * displayed as a dialog or an embedded fragment.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fragment calls this again after onCreateDialog; the dialog keeps the first view.
        dialogView?.let { return it }
        binding = DialogBinding.inflate(inflater, container, false)
        binding.negativeButton.setOnClickListener { view: View ->
            onCancelClick(view)
        }

        // MESSAGE Device Info
        deviceInfo = "Device Info:"

        // Replaces the value set just above. The parts are joined with no separators between
        // fields.
        deviceInfo = "Device Info:" +
                "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" +
                "OS API Level: " + Build.VERSION.SDK_INT +
                "Device: " + Build.DEVICE +
                "Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")"

        // The emptiness check reads this captured Editable, while the sent message reads
        // binding.input.text again at click time.
        val text = binding.input.text
        binding.positiveButton.setOnClickListener { view: View ->
            onSendClick(text, view)
        }
        return binding.root
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSendClick(editable: Editable?, send: View) {
        // Sends only when the clicked view is the send (positive) button and the input holds at least one
        // character. Empty input shows the error instead.
        if ((send.id == binding.positiveButton.id) && ((editable?.count() ?: 0) > 0)) {
            val databaseReference = Firebase.database.getReference("feedback")

            // Push key if available, otherwise the current time
            val messageID = databaseReference.push().key ?: System.currentTimeMillis().toString()

            val userFeedback = Feedback(
                Build.VERSION.RELEASE,
                "53",
                binding.input.text.toString(),
                Build.MODEL,
                Build.MANUFACTURER
            )

            // The write is not awaited. The listener and dismissal run at once, whether or not it
            // succeeds.
            databaseReference.child(messageID).setValue(userFeedback)
            ratingDialogListener?.onDismiss()
            dismiss()
        } else if (send.id == binding.positiveButton.id) { // error
            binding.inputLayout.error = ("Please enter at least 10 characters.")
        }
    }

    /**
     * Property names become the child keys stored under each message, so renaming one changes the
     * stored data.
     */
    data class Feedback(
        val androidversion: String,
        val appversion: String,
        val message: String,
        val devicename: String,
        val manufacturer: String,
    )

    companion object
}

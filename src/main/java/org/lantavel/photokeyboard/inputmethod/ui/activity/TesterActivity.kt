/*
 * A chat-style screen for trying the keyboard: typed text and content picked in the keyboard are
 * added as messages to a RecyclerView, which then scrolls to the newest item. Clicks and back
 * presses are sent to companion helpers that take the activity as a parameter. The settings and
 * close actions first show an interstitial ad, and its close listener then opens settings or
 * finishes the screen. Back runs a chain: the rating prompt (skipped once prefs mark the app
 * rated), then the rating or feedback dialog, then a confirm dialog, then finishing with
 * RESULT_OK. The keyboard is shown after short delays, both on create and on return from settings.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import base.BaseActivity
import app.feedback.FeedbackDialog
import app.feedback.RatingDialog
import app.sticker.AnalyticsLogger
import app.ui.adapter.ChatAdapter
import app.ui.binding.EditorScreenBinding
import dialog.showConfirmDialog
import app.util.setGone
import app.util.setVisible
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.LinearLayoutManager
import input.KeyboardInputCallback
import ads.AdConfigs
import settings.AdManager
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.ChatMessage

class TesterActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or delayed post can read it, and reached by the
     * companion helpers through their activity parameter.
     */
    private lateinit var binding: EditorScreenBinding
    /**
     * Backing list handed to ChatAdapter when it is built; new messages are added through the
     * adapter, not through this list.
     */
    private val messages = ArrayList<ChatMessage>()
    private var chatAdapter: ChatAdapter? = null
    private var chatSettings: AdManager? = null

    // After coming back from settings, focus input and show keyboard again
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResult(this, result)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsLogger.logScreen(TesterActivity::class.java.simpleName)
        // The native ad is loaded into its container before the listeners are wired.
        AdConfigs.loadNativeAd(this, binding.adsView)
        setupListeners()

        chatAdapter = ChatAdapter(this, messages)
        val layoutManager = LinearLayoutManager(this)
        binding.listView.setLayoutManager(layoutManager)
        binding.listView.setAdapter(chatAdapter)
        // The field accepts keyboard content, and each selected content URI becomes a media
        // message with empty text.
        binding.inputField.supportsInputContent = true
        binding.inputField.setKeyBoardInputCallbackListener(object : KeyboardInputCallback {
            override fun onContentSelected(contentUri: Uri) {
                Log.e("TAG", "inputContentSelected: $contentUri")
                // Create a ChatMessage with empty text and a media URI
                chatAdapter?.addMessage(ChatMessage("", true, contentUri))
                // Clears anything typed so far once the media message is added.
                binding.inputField.setText("")
                // Posted so the scroll runs after the list has taken in the new item.
                binding.listView.post { scrollToLatest(this@TesterActivity) }
            }

        }

        )
        // When opened with isFromSticker set to true, the share icon replaces the settings icon.
        if (intent.getBooleanExtra("isFromSticker", false)) {
            binding.iconThird.setVisible()
            binding.iconSecond.setGone()
        }
        // Deferred by 200 ms so the field is laid out before focus and the keyboard are requested.
        Handler(Looper.getMainLooper()).postDelayed({ focusInputAndShowKeyboard(this) }, 200)

    }

    /**
     * Used on return from settings: 150 ms here, then showKeyboard waits another 150 ms after
     * taking focus, so the keyboard is requested about 300 ms after the result.
     */
    private fun scheduleShowKeyboard() {
        Handler(Looper.getMainLooper()).postDelayed({ showKeyboardDelayed(this) }, 150)
    }

    // Focus the field, then show the keyboard after a short delay
    private fun showKeyboard() {
        binding.inputField.requestFocus()
        Handler(Looper.getMainLooper()).postDelayed({ showSoftKeyboard(this) }, 150)
    }

    private fun setupListeners() {
        chatSettings = AdManager.getInstance()
        // The top icon goes through the back dispatcher, so it follows the same rating and exit
        // chain as a system back press.
        binding.iconFirst.setOnClickListener { onBackClicked(this, it) }
        binding.titleText.setOnClickListener { onCloseClicked(this, it) }
        // This enabled callback takes every back press, so back never finishes the screen
        // directly; finishing happens only through the confirm dialog or the ad-close path.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedAction(this@TesterActivity)
            }
        })
        binding.iconSecond.setOnClickListener { onSettingsClicked(this, it) }

        binding.iconThird.setOnClickListener {
            shareApp(this, it)
        }

        // This button sends the typed text as a message.
        binding.closeButton.setOnClickListener { sendMessage(this, it) }


    }
    companion object {
        private fun shareApp(activity: TesterActivity, view: View) {
            // Opens a share chooser with a plain-text store link built from this app's package
            // name.
            ShareCompat.IntentBuilder.from(activity).setType("text/plain").setChooserTitle("Share Via").setText("http://play.google.com/store/apps/details?id=" + activity.getPackageName()).startChooser()
        }

        // Separate method for sending message
        private fun sendMessage(activity: TesterActivity, view: View) {
            val text = activity.binding.inputField.getText()
            // Null or empty input does nothing: no message is added and the field is not cleared.
            if (text != null && text.length > 0) {
                if (activity.chatAdapter != null) {
                    activity.chatAdapter!!.addMessage(ChatMessage(activity.binding.inputField.getText().toString(), true, null))
                }
                activity.binding.inputField.setText("")
                activity.binding.listView.post(Runnable { this.scrollToLatest(activity) })
            }
        }

        // Utility to keep RecyclerView scrolled to bottom
        private fun scrollToLatest(activity: TesterActivity) {
            // Targets the last index, count minus one; for example, 5 messages scroll to position
            // 4.
            activity.binding.listView.smoothScrollToPosition((if (activity.chatAdapter != null) activity.chatAdapter!!.getItemCount() else 0) - 1)
        }

        // Just show keyboard (assumes view already has focus)
        private fun showSoftKeyboard(activity: TesterActivity) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(activity.binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }

        // Focus the field and show the keyboard
        private fun focusInputAndShowKeyboard(activity: TesterActivity) {
            // Focuses and shows the keyboard at once; this runs only from the initial delayed post
            // in onCreate.
            activity.binding.inputField.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(activity.binding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }

        private fun showKeyboardDelayed(activity: TesterActivity) {
            activity.showKeyboard()
        }

        // Handler when returning from Settings
        private fun onSettingsResult(activity: TesterActivity, result: ActivityResult) {
            // The result code is ignored, so the keyboard is brought back however settings was
            // closed.
            activity.scheduleShowKeyboard()
        }

        // Callback when rating dialog is done
        fun onRatingDone(activity: TesterActivity) {
            // Public because FeedbackRatingListener calls it when the feedback dialog is
            // dismissed.
            activity.confirmExit()
        }

        fun onBackPressedAction(activity: TesterActivity) {
            activity.showRatingPrompt()
        }

        // Helper to handle dialog confirmation result
        private fun onExitConfirmed(activity: TesterActivity, confirmed: Boolean) {
            // A cancelled confirm leaves the screen open; only a confirmed exit sets RESULT_OK and
            // finishes.
            if (confirmed) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
        private fun onCloseClicked(activity: TesterActivity, it: View) {
            // Closing from the title text shows an ad and then finishes with OK, skipping the
            // rating and confirm dialogs.
            AdConfigs.showInterstitialAd(activity, SettingsConfirmListener(activity))
        }
        private fun onSettingsClicked(activity: TesterActivity, it: View) {
            // Settings opens only once the ad's close callback fires.
            AdConfigs.showInterstitialAd(activity, OpenSettingsListener(activity))
        }

        private fun onBackClicked(activity: TesterActivity, it: View) {
            try {
                // This runs the registered back callback and so the rating prompt; if dispatching
                // throws, the screen simply finishes.
                activity.onBackPressedDispatcher.onBackPressed()
            } catch (e2: Exception) {
                activity.finish()
            }
        }
    }

    private fun showRatingPrompt() {
        val prefs = PreferenceStore(this)
        // The flag is set only after a rating above 3, and from then on back goes straight to the
        // confirm dialog.
        val isRated = prefs.getBoolean("isRated", false)
        if (!isRated) {
            val ratingDialog = RatingDialog(this)
            ratingDialog.setInitialRating(5)
            ratingDialog.setListener(object : RatingDialog.RatingListener {
                override fun onRatingChanged(rating: Float) {
                }
                override fun onRatingSubmitted(rating: Float) {
                    // Ratings above 3, such as 4 or 5 (or 3.5, as the rating is a Float), open the
                    // store page; 3 or less opens the feedback dialog.
                    if (rating > 3) {
                        val uri = Uri.parse("market://details?id=" + packageName)
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            // With no app to handle the market URI, a toast is shown and the flow
                            // continues.
                            Toast.makeText(this@TesterActivity, "couldn't launch the market", Toast.LENGTH_LONG).show()
                        }
                        // Marked as rated even when the store could not be opened.
                        prefs.putBoolean("isRated", true)
                        onRatingDone(this@TesterActivity)
                    } else {
                        val manager = supportFragmentManager
                        val dialog = FeedbackDialog()
                        // Style 0 is DialogFragment's normal style, with the app's dialog theme
                        // applied.
                        dialog.setStyle(0, R.style.dialogTheme)
                        // Dismissing the feedback dialog continues to the exit confirmation
                        // through FeedbackRatingListener.
                        dialog.setRatingDialogListener(FeedbackRatingListener(this@TesterActivity))
                        dialog.show(manager, "feedback")
                    }
                }
                override fun onDismiss() {
                    onRatingDone(this@TesterActivity)
                }
            })
            ratingDialog.showDialog()
        } else {
            // Already rated, so the rating dialog is skipped.
            confirmExit()
        }
    }

    private fun confirmExit() {
        // The confirm dialog's boolean answer is passed to onExitConfirmed, which decides whether
        // to finish.
        showConfirmDialog(this) { confirmed -> onExitConfirmed(this, confirmed) }
    }
}

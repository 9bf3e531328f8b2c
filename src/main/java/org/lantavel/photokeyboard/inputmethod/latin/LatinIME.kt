package org.lantavel.photokeyboard.inputmethod.latin

import accessibility.ToggleManager
import app.sticker.FancyFont
import app.theme.setCachedTheme
import app.theme.setCachedTypeface
import app.util.AppUtils
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import java.io.File
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardActionListener
import org.lantavel.photokeyboard.inputmethod.keyboard.MainKeyboardView
import org.lantavel.photokeyboard.inputmethod.keyboard.stickers.StickerPalettesView
import org.lantavel.photokeyboard.inputmethod.latin.suggestions.SuggestionStripView
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import particle.view.ParticleView
import settings.AdManager
import subtype.SubscriptionManager

/**
 * The keyboard service. Its input view holds the suggestion strip, the letter keyboard and the
 * sticker and kaomoji palette; it turns what they send into text and rich content for the editor.
 */
class LatinIME : InputMethodService(), KeyboardActionListener, SuggestionStripView.SuggestionStripListener {
    private var keyboardView: MainKeyboardView? = null
    private var palettesView: StickerPalettesView? = null
    private var suggestionStrip: SuggestionStripView? = null
    private var touchOverlay: ParticleView? = null

    override fun onCreate() {
        // The palette's views take the app's (Material) theme.
        setTheme(R.style.AppTheme)
        super.onCreate()
        ToggleManager.getInstance().init(this)
        AdManager.init(this)
        SubscriptionManager.initialize(this)
    }

    override fun onCreateInputView(): View {
        val root = layoutInflater.inflate(R.layout.input_view, null)
        keyboardView = root.findViewById<MainKeyboardView>(R.id.keyboard_view).also {
            it.setKeyboardActionListener(this)
        }
        suggestionStrip = root.findViewById<SuggestionStripView>(R.id.suggestion_strip).also {
            it.attachKeyboard(this, root)
        }
        palettesView = root.findViewById<StickerPalettesView>(R.id.sticker_palettes).also {
            it.latinIME = this
            it.setKeyboardActionListener(this)
        }
        showEffect()
        return root
    }

    /**
     * The effect applied in the app (effectPath) plays over the keys. Its GL surface is Z-ordered
     * on top, so it draws over them from under them in the view order, which leaves the touches
     * (that libGDX's input would take) to the keys.
     */
    private fun showEffect() {
        touchOverlay?.let { (it.parent as ViewGroup).removeView(it) }
        touchOverlay = null
        if (!PreferenceStore(this).getString("effectPath", "").isNullOrEmpty()) {
            touchOverlay = ParticleView(this, true, AppUtils.getDensityBucket(this))
            (keyboardView!!.parent as ViewGroup).addView(touchOverlay, 0, ViewGroup.LayoutParams(-1, -1))
        }
        keyboardView?.setTouchOverlay(touchOverlay)
    }

    /** A theme, font or effect applied in the app sets refreshTheme: the views are made again with it. */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        val prefs = PreferenceStore(this)
        if (prefs.getBoolean("refreshTheme", false)) {
            prefs.putBoolean("refreshTheme", false)
            setCachedTheme(null)
            setCachedTypeface(null)
            setInputView(onCreateInputView())
        } else if (AdManager.getInstance()?.effectChanged == true) {
            showEffect()
        }
        AdManager.getInstance()?.effectChanged = false
        FancyFont().applyFont(this, prefs.getInt(AppUtils.lastFancyFontPositionKey))
        showLanguage()
        suggestionStrip?.updateVisibility(isFullscreenMode, false)
        suggestionStrip?.showSuggestions(SuggestedWords.getEmptyInstance(), false)
        suggestionStrip?.visibility = if (settings.optionF) View.VISIBLE else View.GONE
        showKeyboard()
        autoCapitalise()
    }

    private val settings get() = AdManager.getInstance()!!.settings

    /** Text correction's "Double-space period": a second space after a word or number becomes ". ". */
    private fun periodOnDoubleSpace() {
        val before = currentInputConnection?.getTextBeforeCursor(3, 0) ?: return
        if (settings.correctionOptionD && before.length == 3 && before.endsWith("  ") && before[0].isLetterOrDigit()) {
            currentInputConnection.deleteSurroundingText(2, 0)
            commitText(". ")
        }
    }

    /** Text correction's "Auto-capitalization": shift is on wherever the editor's caps mode asks for a capital. */
    private fun autoCapitalise() {
        val connection = currentInputConnection ?: return
        if (settings.correctionOptionC) keyboardView?.setShifted(connection.getCursorCapsMode(currentInputEditorInfo.inputType) != 0)
    }

    private fun showKeyboard() {
        palettesView?.visibility = View.GONE
        keyboardView?.visibility = View.VISIBLE
    }

    /** The space bar names the current input language; the language key goes to the next one. */
    private fun showLanguage() {
        val languages = SubscriptionManager.getInstance()!!
        keyboardView?.setLanguage(languages.currentInfo()?.label ?: " ", languages.getSubtypes(false).size > 1)
    }

    private fun switchLanguage() {
        val languages = SubscriptionManager.getInstance()!!
        val all = languages.getSubtypes(false).toList()
        languages.enableLocale(all[(all.indexOf(languages.currentInfo()) + 1) % all.size].locale)
        showLanguage()
    }

    /** The palette re-reads the sticker folders and kaomoji lists each time it opens. */
    private fun showPalettes() {
        palettesView?.setupPalettes(getString(R.string.switch_to_alpha_label), null, null)
        keyboardView?.visibility = View.GONE
        palettesView?.visibility = View.VISIBLE
    }

    private fun commitText(text: CharSequence?) {
        if (!text.isNullOrEmpty()) currentInputConnection?.commitText(text, 1)
    }

    private fun pasteClipboard() {
        val clip = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        if (clip != null && clip.itemCount > 0) commitText(clip.getItemAt(0).coerceToText(this))
    }

    private fun startScreen(className: String, configure: Intent.() -> Unit = {}) {
        startActivity(Intent().setClassName(this, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply(configure))
    }

    /** Enter runs the editor's action when it has one, else it types a new line. */
    private fun sendEnter() {
        val info = currentInputEditorInfo
        val action = (info?.imeOptions ?: 0) and EditorInfo.IME_MASK_ACTION
        if (info != null && action > EditorInfo.IME_ACTION_NONE && (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            currentInputConnection?.performEditorAction(action)
        } else {
            commitText("\n")
        }
    }

    /** Commits a sticker file as rich content, shared through the app's FileProvider. */
    fun commitContent(context: Context, mimeType: String, file: File?, extension: String) {
        val connection = currentInputConnection ?: return
        val editorInfo = currentInputEditorInfo ?: return
        if (file == null) return
        val uri = FileProvider.getUriForFile(context, "$packageName.provider", file)
        val content = InputContentInfoCompat(uri, ClipDescription(file.nameWithoutExtension + extension, arrayOf(mimeType)), null)
        InputConnectionCompat.commitContent(connection, editorInfo, content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)
    }

    override fun onPressKey(code: Int, repeatCount: Int, isSinglePointer: Boolean) {
        InputEventSender.getInstance().performFeedback(code, keyboardView)
    }

    override fun onReleaseKey(code: Int, withSliding: Boolean) {
        if (code == ' '.code) periodOnDoubleSpace()
        if (code != MainKeyboardView.CODE_SHIFT) autoCapitalise()
    }

    override fun onCodeInput(code: Int, x: Int, y: Int, isKeyRepeat: Boolean) {
        when (code) {
            MainKeyboardView.CODE_DELETE -> currentInputConnection?.deleteSurroundingText(1, 0)
            '\n'.code -> sendEnter()
            CODE_SETTINGS -> startScreen(SETTINGS)
            CODE_ACTION -> startScreen(DASHBOARD)
            CODE_CLIPBOARD -> pasteClipboard()
            MainKeyboardView.CODE_PALETTE -> showPalettes()
            CODE_ALPHABET -> showKeyboard()
            MainKeyboardView.CODE_LANGUAGE -> switchLanguage()
            // A fancy font applied in the app types its glyph in place of the plain character.
            else -> if (code > 0) commitText(FancyFont.charMap?.get(code) ?: String(Character.toChars(code)))
        }
    }

    override fun onTextInput(text: String?) = commitText(text)

    override fun onKeyEvent(code: Int, x: Int, y: Int, isKeyRepeat: Boolean) = onCodeInput(code, x, y, isKeyRepeat)

    override fun onTextEvent(text: String?) = commitText(text)

    override fun onSuggestionPicked(word: SuggestedWords.SuggestedWord) = commitText(word.word)

    override fun onCloseRequested() = requestHideSelf(0)

    companion object {
        const val CODE_SETTINGS = -6
        const val CODE_ACTION = -7
        const val CODE_CLIPBOARD = -12
        const val CODE_ALPHABET = -22
        const val DASHBOARD = "org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity"
        const val SETTINGS = "org.lantavel.photokeyboard.inputmethod.ui.activity.SettingActivity"
    }
}

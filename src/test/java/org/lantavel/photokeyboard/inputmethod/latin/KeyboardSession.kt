package org.lantavel.photokeyboard.inputmethod.latin

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import androidx.core.view.inputmethod.EditorInfoCompat
import org.lantavel.photokeyboard.inputmethod.keyboard.Key
import org.lantavel.photokeyboard.inputmethod.keyboard.MainKeyboardView
import org.robolectric.Robolectric

/**
 * LatinIME started as Android starts it, in an input session on [editor] (by default a chat editor
 * taking PNGs), whose connection keeps the text (editable) and records each text and content
 * committed; the input view is laid out 1080 px wide.
 */
class KeyboardSession(private val editor: EditorInfo = chatEditor()) {
    val committed = mutableListOf<String>()
    val contents = mutableListOf<Pair<Uri, String>>()
    val ime: LatinIME = Robolectric.buildService(LatinIME::class.java).create().get()
    val connection = object : BaseInputConnection(View(ime), true) {
        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            committed.add(text.toString())
            return super.commitText(text, newCursorPosition)
        }

        override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?) =
            contents.add(info.contentUri to info.description.getMimeType(0))
    }
    val root: View
    val keys: MainKeyboardView get() = root.findViewById(R.id.keyboard_view)

    init {
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, editor)
        root = ime.onCreateInputView()
        restart()
    }

    /** The editor gets focus again: the keyboard starts its input view anew. */
    fun restart() {
        ime.onStartInputView(editor, false)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        root.layout(0, 0, 1080, root.measuredHeight)
    }

    /** Taps the key labelled [label]. */
    fun tap(label: String) = tap(keys.keyboard.keys.first { it.label == label })

    /** Taps, for each character of [text], the key that sends it. */
    fun type(text: String) = text.forEach { c -> tap(keys.keyboard.keys.first { it.code == c.code }) }

    private fun tap(key: Key) {
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_UP)
    }

    /** Sends one touch [action] at the middle of [key]. */
    fun touch(key: Key, action: Int) {
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, key.x + key.width / 2f, key.y + key.height / 2f, 0))
    }
}

private fun chatEditor() = EditorInfo().apply {
    packageName = "com.example.chat"
    EditorInfoCompat.setContentMimeTypes(this, arrayOf("image/png"))
}

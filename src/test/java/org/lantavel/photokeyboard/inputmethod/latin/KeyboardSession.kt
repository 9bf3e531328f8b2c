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
import org.lantavel.photokeyboard.inputmethod.keyboard.MainKeyboardView
import org.robolectric.Robolectric

/**
 * LatinIME started as Android starts it, in an input session on [editor] (by default a chat editor
 * taking PNGs), whose connection records
 * the text and content it receives; the input view is laid out 1080 px wide.
 */
class KeyboardSession(private val editor: EditorInfo = chatEditor()) {
    val committed = mutableListOf<String>()
    val contents = mutableListOf<Pair<Uri, String>>()
    val ime: LatinIME = Robolectric.buildService(LatinIME::class.java).create().get()
    val root: View
    val keys: MainKeyboardView get() = root.findViewById(R.id.keyboard_view)

    init {
        val connection = object : BaseInputConnection(View(ime), false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int) = committed.add(text.toString())
            override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?) =
                contents.add(info.contentUri to info.description.getMimeType(0))
        }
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

    /** Touches the middle of the key labelled [label], then lifts the finger. */
    fun tap(label: String) {
        val key = keys.keyboard.keys.first { it.label == label }
        val x = key.x + key.width / 2f
        val y = key.y + key.height / 2f
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }
}

private fun chatEditor() = EditorInfo().apply {
    packageName = "com.example.chat"
    EditorInfoCompat.setContentMimeTypes(this, arrayOf("image/png"))
}

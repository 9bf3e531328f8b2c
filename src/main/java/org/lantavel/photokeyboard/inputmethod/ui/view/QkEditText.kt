/*
 * Wraps the input connection of an EditText so that backspaces typed on the keyboard are published
 * on a subject, and image content committed by the keyboard reaches a listener.
 * onCreateInputConnection stacks two wrappers. The inner InputConnectionWrapper emits on
 * backspaces and then delegates. The outer InputConnectionCompat wrapper routes commit-content
 * requests to commitContent. supportsInputContent must be set before the connection is created,
 * because the image MIME types are only written into EditorInfo then. inputContentSelected is read
 * only when content arrives, so it can be set later.
 */
package org.lantavel.photokeyboard.inputmethod.ui.view

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import input.KeyboardInputCallback as ContentListener
import app.util.ViewUtils2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

class QkEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    /**
     * Read only inside onCreateInputConnection, so changing it has no effect until the framework
     * asks for a new connection.
     */
    var supportsInputContent = false

    /**
     * A PublishSubject keeps no past events, so subscribers see only backspaces that happen after
     * they subscribe.
     */
    val backspaces: Subject<Unit> = PublishSubject.create()

    /**
     * Receives the content URI of each committed image; while it is null, commits are still
     * reported as accepted but the URI goes nowhere.
     */
    var inputContentSelected: ContentListener? = null

    /**
     * MIME types advertised to the keyboard only when supportsInputContent is true.
     */
    val IMAGE_JPEG = "image/jpeg"
    val IMAGE_JPG = "image/jpg"
    val IMAGE_GIF = "image/gif"
    val IMAGE_PNG = "image/png"

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val superConnection = super.onCreateInputConnection(editorInfo)

        val filteredConnection = object: InputConnectionWrapper(superConnection, true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // Only a deletion of exactly one character before the cursor counts; (2, 0) or (1,
                // 1) still delete text but emit nothing.
                if (beforeLength == 1 && afterLength == 0) {
                    // backspace
                    backspaces.onNext(Unit)
                }

                return super.deleteSurroundingText(beforeLength, afterLength)
            }

            override fun sendKeyEvent(event: KeyEvent): Boolean {
                // Only ACTION_DOWN emits, so a press-and-release pair of DEL events yields one
                // backspace.
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    backspaces.onNext(Unit)
                }
                return super.sendKeyEvent(event)
            }
        }

        if (supportsInputContent) {
            EditorInfoCompat.setContentMimeTypes(editorInfo, arrayOf(
                    IMAGE_JPEG,
                    IMAGE_JPG,
                    IMAGE_PNG,
                    IMAGE_GIF
            ))
        }

        // The returned Boolean tells the keyboard whether the content was accepted.
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
            commitContent(this, inputContentInfo, flags, opts)
        }

        // The compat wrapper is outermost, so it intercepts commit-content requests while every
        // other call reaches the backspace filter.
        return InputConnectionCompat.createWrapper(filteredConnection,
                editorInfo, callback)
    }

    fun setKeyBoardInputCallbackListener(inputContent: ContentListener) {
        this.inputContentSelected = inputContent
    }

    companion object {
        private fun commitContent(
                qkEditText: QkEditText,
                inputContentInfo: InputContentInfoCompat,
                flags: Int,
                opts: Bundle?): Boolean {

            // Example: on API 25 or later with the read-grant flag set, the URI goes to
            // sendContentUri; with the flag clear or on an older API, true is returned without
            // touching the URI.
            val grantsReadPermission = (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
            if (Build.VERSION.SDK_INT >= 25 && grantsReadPermission) {
                // When tryOrNull yields null, false is reported to the keyboard.
                return ViewUtils2.tryOrNull {
                    sendContentUri(inputContentInfo, qkEditText)
                } ?: false
            }

            return true
        }

        private fun sendContentUri(inputContentInfo: InputContentInfoCompat, qkEditText: QkEditText): Boolean {
            // The read grant is requested before the URI is handed to the listener, so the
            // listener can open it.
            inputContentInfo.requestPermission()

            qkEditText.inputContentSelected?.onContentSelected(inputContentInfo.contentUri)

            return true
        }

    }

}

package input

import android.net.Uri

/** Receives the content (an image URI) a keyboard commits into a QkEditText. */
interface KeyboardInputCallback {
    fun onContentSelected(contentUri: Uri)
}

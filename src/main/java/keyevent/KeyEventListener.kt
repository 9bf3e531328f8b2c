package keyevent

import org.lantavel.photokeyboard.inputmethod.keyboard.Key

/** Told when a key is pressed and released. */
interface KeyEventListener {
    fun onKeyPressed(key: Key)
    fun onKeyReleased(key: Key)
}

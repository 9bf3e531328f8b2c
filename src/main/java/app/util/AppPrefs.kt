package app.util

import android.content.Context
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

/** The app's preferences, as the screens and ad helpers name them. */
object AppPrefs {
    fun getPrefs(context: Context?) = PreferenceStore(context)
    fun getInstance(context: Context?) = PreferenceStore(context)
}

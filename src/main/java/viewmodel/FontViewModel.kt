/*
 * Holds the fetched font list for observers of fonts.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseFontsItem

/** Keeps the font list from Font.php across view re-creation. */
class FontViewModel : ViewModel() {
    private val fontList = MutableLiveData<List<ResponseFontsItem>>()
    val fonts: LiveData<List<ResponseFontsItem>> get() = fontList

    /**
     * postValue can be called from any thread; observers get the list on the main thread, and a
     * null list posts null.
     */
    fun setFonts(list: MutableList<ResponseFontsItem>?) = fontList.postValue(list)
}

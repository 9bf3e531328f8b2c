/*
 * Holds the fetched fancy-font list for observers of fonts.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.FancyFontsItem

/** Keeps the fancy-font list across view re-creation. */
class FancyViewModel : ViewModel() {
    private val fontList = MutableLiveData<List<FancyFontsItem>>()
    val fonts: LiveData<List<FancyFontsItem>> get() = fontList

    /**
     * Drops null entries before posting from any thread; a null list still posts null.
     */
    fun setFonts(list: MutableList<FancyFontsItem?>?) = fontList.postValue(list?.filterNotNull())
}

/*
 * Holds the fetched key-skin list: updateSticker posts it, and getSticker exposes it read-only to
 * observers.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseKeysItem

/** Keeps the key-skin list from Key.php across view re-creation. */
class KeyViewModel : ViewModel() {
    private val keys = MutableLiveData<List<ResponseKeysItem>>()

    fun getSticker(): LiveData<List<ResponseKeysItem>> = keys

    /**
     * Posts from any thread; a null list posts null.
     */
    fun updateSticker(list: List<ResponseKeysItem>?) = keys.postValue(list)
}

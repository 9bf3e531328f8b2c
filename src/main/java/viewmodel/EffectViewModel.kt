/*
 * Holds the fetched effect list for observers of effects.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseEffectItem

/** Keeps the effect list from effect.php across view re-creation. */
class EffectViewModel : ViewModel() {
    private val effectList = MutableLiveData<List<ResponseEffectItem>>()
    val effects: LiveData<List<ResponseEffectItem>> get() = effectList

    /**
     * Posts from any thread; observers get the list on the main thread, and a null list is posted
     * as null.
     */
    fun setEffects(list: MutableList<ResponseEffectItem>?) = effectList.postValue(list)
}

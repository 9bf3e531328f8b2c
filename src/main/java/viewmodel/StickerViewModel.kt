/*
 * Holds the fetched sticker packs: setStickers posts them, and getStickers exposes them read-only.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.StickersItem

/** Keeps the sticker-pack list across view re-creation. */
class StickerViewModel : ViewModel() {
    private val stickers = MutableLiveData<List<StickersItem>>()

    fun getStickers(): LiveData<List<StickersItem>> = stickers

    /**
     * Null packs are filtered out before posting; a null list posts null.
     */
    fun setStickers(list: List<StickersItem?>?) = stickers.postValue(list?.filterNotNull())
}

/*
 * Keeps the sound list in LiveData that outlives view re-creation, so observers receive the latest
 * list.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResponseSoundItem

/** Keeps the key-sound list from sound.php across view re-creation. */
class SoundViewModel : ViewModel() {
    private val soundList = MutableLiveData<List<ResponseSoundItem>>()
    val sounds: LiveData<List<ResponseSoundItem>> get() = soundList

    /**
     * postValue delivers on the main thread later, so this can be called from any thread; a null
     * list is posted unchanged.
     */
    fun updateSounds(list: MutableList<ResponseSoundItem>?) = soundList.postValue(list)
}

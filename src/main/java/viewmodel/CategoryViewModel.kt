package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.lantavel.photokeyboard.inputmethod.ui.model.ResCategoryItem

/** Keeps the theme categories from categoary.php; starts empty so the first view fetches them. */
class CategoryViewModel : ViewModel() {
    private val categories = MutableLiveData<List<ResCategoryItem>>(emptyList())
    val categoriesLiveData: LiveData<List<ResCategoryItem>> get() = categories

    fun updateCategories(list: MutableList<ResCategoryItem>?) = categories.postValue(list.orEmpty())
}

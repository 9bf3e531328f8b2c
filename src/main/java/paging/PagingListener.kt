/*
 * Callbacks for paging progress; every method defaults to doing nothing.
 */
package paging

interface PagingListener {
    fun onFirstPageLoaded() {}
    fun onLoadingChanged(isLoading: Boolean) {}
    fun onNextKey(nextKey : Int?){}
    fun onError(exception: Exception) {}
}

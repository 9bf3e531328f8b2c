package listener

/** Hears a value sheet: its start, each value, and its reset. The paired names are one event. */
interface ProgressListener {
    fun onStart() {}
    fun onValueChanged(value: Int) = onProgress(value)
    fun onProgress(value: Int) {}
    fun onReset() = onComplete()
    fun onComplete() {}
}

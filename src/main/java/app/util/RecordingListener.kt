/*
 * Recording callbacks with empty default bodies, so implementers override only the events they
 * need.
 */
package app.util

import java.io.File

interface RecordingListener {
    fun start(){}
    fun onProgress(recordTime: Int) {}
    fun onError(e: String) {}
    fun onRecordingChanged(recorded: Boolean){

    }

    fun onFileSaved(file: File) {}
}

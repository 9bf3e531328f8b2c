package downloads

import app.util.RecordingListener
import com.downloader.OnCancelListener

/** Reports a cancelled wallpaper download as an error, which restores the screen's button. */
class DownloadCancelListener(private val listener: RecordingListener?) : OnCancelListener {
    override fun onCancel() {
        listener?.onError("Download cancelled")
    }
}

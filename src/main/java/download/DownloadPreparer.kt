package download

import android.app.Activity
import app.ui.binding.EditorBinding
import app.util.ViewUtils2
import com.downloader.OnCancelListener
import org.lantavel.photokeyboard.inputmethod.latin.R

/** Puts the video screen back to its download button when a download is cancelled. */
class DownloadPreparer(private val activity: Activity, private val binding: EditorBinding) : OnCancelListener {
    override fun onCancel() {
        binding.buttonDownload.text = activity.getString(R.string.download)
        ViewUtils2.setVisible(binding.buttonDownload)
        ViewUtils2.setGone(binding.downloadLayout)
    }
}

package callbacks

import app.ui.binding.PagerToolbarBinding
import app.util.ViewUtils2
import com.downloader.OnPauseListener
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity.WallpaperViewerActivity

/** Gives the HD viewer its download button back when a download pauses. */
class DownloadPauseListener(
    private val activity: WallpaperViewerActivity,
    private val binding: PagerToolbarBinding
) : OnPauseListener {
    override fun onPause() {
        binding.buttonDownload.text = activity.getString(R.string.btn_download)
        ViewUtils2.enableView(binding.buttonDownload)
        ViewUtils2.setGone(binding.downloadLayout)
    }
}

/*
 * Previews a local image file at full size and, when the button is tapped, asks the system to
 * apply the app's live wallpaper service with that image. The file path comes from the "file"
 * extra; loadPreview turns it into wallpaperFile. The click listener later writes that file's path
 * into preferences and then launches the system live-wallpaper screen. The system's result goes to
 * onWallpaperSetResult, which shows a success toast only on RESULT_OK.
 */
package org.lantavel.photokeyboard.inputmethod.ui.wallpaper.activity

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ads.AdConfigs.loadBanner
import app.sticker.AnalyticsLogger
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.ui.binding.AdsToolbarBinding
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.wallpaper.MyWallpaperService
import app.util.AppUtils
import app.util.ImageLoadListeners
import app.util.OnCompleteListener
import app.util.ToastUtils

class WallpaperPreviewActivity : BaseActivity() {

    private var wallpaperFile: File? = null
    private var binding: AdsToolbarBinding? = null

    /**
     * Registered while the activity is being constructed so it is ready before onCreate; a
     * cancelled system screen returns without a toast.
     */
    private var wallpaperLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onWallpaperSetResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()
        binding = AdsToolbarBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsLogger.logEvent(WallpaperPreviewActivity::class.java.simpleName)
        setupToolbar()
        setupClickListeners()
        loadPreview()
        binding?.adsView?.let { loadBanner(this, it) }
    }

    private fun loadPreview() {
        binding?.run {
            val filePath: String? = intent?.getStringExtra("file")
            wallpaperFile = File(filePath.toString())

            // Target.SIZE_ORIGINAL decodes the image at its own pixel size instead of the view's
            // size, and the crossfade softens the change from the empty view.
            Glide.with(root.context)
                .load(wallpaperFile)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerInside()
                .fitCenter()
                .override(Target.SIZE_ORIGINAL)
                .listener(ImageLoadListeners.completionListener(object : OnCompleteListener {}))
                .into(avatar)
        }
    }

    private fun setupClickListeners() {
        binding?.run {
            button.setOnClickListener {
                wallpaperFile?.let { file ->
                    // The live wallpaper service reads the image path from the preferences
                    val preferenceStore = PreferenceStore(this@WallpaperPreviewActivity)
                    // The preference is written before the intent is launched, so the path is
                    // already stored when the system screen opens.
                    preferenceStore.putString("imageUrl", file.absolutePath)
                    Log.e("TAG", "updateBG: " + PreferenceStore(this@WallpaperPreviewActivity).getString("imageUrl", ""))
                    // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the
                    // system preview for MyWallpaperService specifically, where the user confirms.
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this@WallpaperPreviewActivity, MyWallpaperService::class.java))
                    wallpaperLauncher.launch(intent)
                }
            }
        }
    }

    private fun setupToolbar() {
        binding?.run {
            toolbar.title = ""
            setSupportActionBar(toolbar)
            // On each insets pass the frame is padded by the status bar height, which keeps the
            // toolbar below the status bar in the edge-to-edge layout; the insets are returned
            // unconsumed.
            frame.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                v.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
                insets
            }
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun onWallpaperSetResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            ToastUtils.showToast(this, getString(R.string.wallpaperSetSuccess))
        }
    }
}

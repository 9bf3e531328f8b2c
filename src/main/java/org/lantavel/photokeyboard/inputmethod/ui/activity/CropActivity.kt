/*
 * Shows the image from the intent's data URI in a crop view, using an aspect ratio taken from
 * float extras, and lets the user rotate it left or right by 90 degrees and then crop it. Cropping
 * runs asynchronously. The result is saved as WEBP to the "output_uri" extra path, or to
 * keyboard_image.webp in the default theme directory when that extra is absent. An interstitial ad
 * is then shown, and the activity sets RESULT_OK and finishes from the ad-closed callback.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import base.BaseActivity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.sticker.AnalyticsLogger
import app.ui.binding.CropEditorBinding
import app.util.BitmapUtils
import app.util.FileUtils
import com.canhub.cropper.CropImageView
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import ads.AdClosedListener
import ads.AdConfigs

class CropActivity : BaseActivity() {

private lateinit var binding: CropEditorBinding
private var imageUri: Uri? = null

/**
 * One listener serves all three buttons; handleClick chooses the action by view id.
 */
private val clickListener = View.OnClickListener { handleClick(this, it) }

private fun setupClickListeners() {
binding.cropButton.setOnClickListener(clickListener)
binding.rotateRightButton.setOnClickListener(clickListener)
binding.rotateLeftButton.setOnClickListener(clickListener)
AdConfigs.showBannerAd(this, binding.adsView)
}

private fun handleClick(activity: CropActivity, view: View) {
when (view.id) {
R.id.cropButton -> {
// The completion listener is attached before croppedImageAsync starts, so the finished crop
// reaches CropCompleteListener.
activity.binding.cropView.setOnCropImageCompleteListener(
CropCompleteListener(activity)
)
activity.binding.cropView.croppedImageAsync()
}
R.id.rotateRightButton ->
activity.binding.cropView.rotateImage(90)
R.id.rotateLeftButton ->
activity.binding.cropView.rotateImage(-90)
}
}

class CropCompleteListener(private val activity: CropActivity) :
CropImageView.OnCropImageCompleteListener {

class AdClosedFinisher(private val activity: CropActivity) : AdClosedListener {
override fun onAdClosed() {
activity.setResult(RESULT_OK)
activity.finish()
}
}

override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
val defaultFile = File(
FileUtils.getDefaultThemeDir(activity),
"keyboard_image.webp"
)

// Falls back to the default theme file when no output path was passed in
val outputPath =
activity.intent.getStringExtra("output_uri")
val outUri = File(outputPath ?: defaultFile.absolutePath)

FileUtils.deleteDirectoryTree(outUri)
BitmapUtils.saveBitmapToFile(outUri, result.bitmap, Bitmap.CompressFormat.WEBP, 100)

// Setting the result and finishing are deferred to the ad-closed callback.
AdConfigs.showInterstitialAd(activity, AdClosedFinisher(activity))
}
}

private fun setupBackButton() {
// Tapping the preview image acts as the back action.
binding.previewView.setOnClickListener {
goBack(this)
}
}

private fun goBack(activity: CropActivity) {
activity.onBackPressed()
}

override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)

binding = CropEditorBinding.inflate(layoutInflater)
setContentView(binding.root)
AnalyticsLogger.logEvent(CropActivity::class.java.simpleName)
applyInsets(binding.layoutParent, binding.layoutParent)
setupBackButton()
setupClickListeners()

imageUri = intent.data
binding.cropView.setImageUriAsync(imageUri)
val aspectX = intent.getFloatExtra("ASPECT_RATIO_X", 16f)
val aspectY = intent.getFloatExtra("ASPECT_RATIO_Y", 9f)
// The float extras are truncated by toInt, so 4.5 becomes 4; with no extras the ratio is 16:9.
binding.cropView.setAspectRatio(aspectX.toInt(), aspectY.toInt())
}
}

/*
 * Follows a photo from the DIY editor through GalleryActivity and CropActivity back to the
 * editor's preview. The editor asks for a gallery pick, and the pick result makes it start the
 * cropper with an aspect ratio and an output path. The crop rectangle must keep that ratio.
 * Cropping writes keyboard_image.webp into the default theme folder, and the result returned to
 * the editor shows the preview and the blur layout.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.util.FileUtils
import app.util.PermissionUtils
import com.canhub.cropper.CropImageView
import contenthost.TestHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CropActivityTest {

    @Test
    fun aPickedPhotoIsCroppedAtTheKeyboardRatioIntoKeyboardImage() {
        TestHost.start()
        val app = RuntimeEnvironment.getApplication()
        // All of PermissionUtils' required permissions are granted up front, so the editor goes
        // straight to the gallery.
        shadowOf(app).grantPermissions(*PermissionUtils.requiredPermissions)
        val photo = File(app.cacheDir, "photo.png")
        // An 800x600 photo written with javax ImageIO, because Android's encoder is not used here.
        ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", photo)
        val editor = Robolectric.buildActivity(CustomDiyActivity::class.java).setup().get()

        editor.findViewById<View>(R.id.secondaryButton).performClick()
        // Runs what the click posted, so the gallery start has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(GalleryActivity::class.java.name, gallery.component?.className)
        // The gallery activity is started with the editor's intent so that the intent sets it up.
        Robolectric.buildActivity(GalleryActivity::class.java, gallery).setup()
        // The gallery's result carries the picked path under "SelectedImage".
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent().putExtra("SelectedImage", photo.absolutePath))

        val cropIntent = shadowOf(editor).nextStartedActivityForResult.intent
        // The keyboard ratio is the quotient of the two float extras. A missing extra reads as 0.
        val ratio = cropIntent.getFloatExtra("ASPECT_RATIO_X", 0f) / cropIntent.getFloatExtra("ASPECT_RATIO_Y", 0f)
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
        val cropView = crop.findViewById<CropImageView>(R.id.crop_view)
        // The cropper's own loader asks EGL for the largest texture, which Robolectric lacks.
        cropView.setImageBitmap(BitmapFactory.decodeFile(photo.path))
        TestHost.await { cropView.cropRect != null }
        // The crop rectangle keeps the requested ratio within 0.02, allowing for whole-pixel
        // rounding.
        assertEquals(ratio, cropView.cropRect!!.width().toFloat() / cropView.cropRect!!.height(), 0.02f)
        crop.findViewById<View>(R.id.cropButton).performClick()
        // Cropping finishes the activity once the image has been written.
        TestHost.await { crop.isFinishing }

        val image = File(FileUtils.getDefaultThemeDir(editor), "keyboard_image.webp")
        // The output extra is a plain absolute file path.
        assertEquals(image.absolutePath, cropIntent.getStringExtra("output_uri"))
        // The file is non-empty.
        assertTrue(image.length() > 0)

        // Feeding the result back to the editor makes it load the image into its preview.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, null)
        assertNotNull(editor.findViewById<ImageView>(R.id.preview_image).drawable)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.layout_blur).visibility)
    }
}

package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /** Writes the bitmap to the file, making its folder first; a null bitmap writes nothing. */
    fun saveBitmapToFile(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) {
        bitmap ?: return
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }

    fun saveWebp(bitmap: Bitmap?, file: File) = saveBitmapToFile(file, bitmap, Bitmap.CompressFormat.WEBP, 100)

    /** Draws the view as it is on screen into a new bitmap. */
    fun captureView(view: View, onBitmapCaptured: (Bitmap) -> Unit) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        onBitmapCaptured(bitmap)
    }

    /** A blur of about [radius] pixels: the bitmap is shrunk by the radius and stretched back, filtered. */
    fun stackBlur(bitmap: Bitmap, radius: Int): Bitmap {
        val factor = radius.coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(bitmap.width / factor, 1), maxOf(bitmap.height / factor, 1), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}

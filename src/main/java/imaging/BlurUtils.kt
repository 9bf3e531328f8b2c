package imaging

import android.graphics.Bitmap
import app.util.BitmapUtils

object BlurUtils {
    fun blur(bitmap: Bitmap, radius: Int) = BitmapUtils.stackBlur(bitmap, radius)
}

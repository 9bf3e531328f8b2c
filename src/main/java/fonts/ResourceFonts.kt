package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Fonts bundled as resources. */
object ResourceFonts {
    fun getFont(context: Context, fontId: Int): Typeface? = ResourcesCompat.getFont(context, fontId)
}

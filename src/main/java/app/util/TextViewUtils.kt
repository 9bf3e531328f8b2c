/*
 * Paints a TextView's text with a two-colour gradient, and sets an EditText's text with the caret
 * placed after the last character.
 */
package app.util

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.lantavel.photokeyboard.inputmethod.latin.R

/** Paints the text with the app's left-to-right title gradient. */
fun Context.applyGradientText(textView: TextView) {
    // The gradient spans the measured width of the current text, so later text changes keep the
    // old span until this runs again.
    val width = textView.paint.measureText(textView.text.toString())
    textView.paint.shader = LinearGradient(0f, 0f, width, textView.textSize,
        ContextCompat.getColor(this, R.color.gradient_text_start), ContextCompat.getColor(this, R.color.gradient_text_end),
        Shader.TileMode.CLAMP)
    textView.invalidate()
}

object TextViewUtils {
    fun applyGradientText(context: Context, textView: TextView) = context.applyGradientText(textView)

    fun setTextWithCursorAtEnd(editText: EditText, text: String) {
        editText.setText(text)
        // Comes after setText, which resets the selection, so the caret lands at the end.
        editText.setSelection(editText.text.length)
    }
}

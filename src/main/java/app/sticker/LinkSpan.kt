/*
 * Makes the first case-sensitive occurrence of a phrase in a TextView's text a tappable link.
 * linkifyText puts a LinkSpan over the phrase and installs LinkMovementMethod so that taps reach
 * onClick, which calls the listener's onClick2.
 */
package app.sticker

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkSpan(
    private var underlined: Boolean,
    private var clickable: Boolean,
    private var listener: LinkClickListener?
) : ClickableSpan() {

    override fun onClick(v: View) {
        listener?.onClick2()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // The text is drawn blue in every case, while the underline follows the constructor flag.
        ds.isUnderlineText = underlined
        ds.setColor(Color.BLUE)
    }

    companion object Linker {
        val linker get() = Linker

        fun linkify(
            textView: TextView,
            makeBold: Boolean,
            replacementText: String,
            listener: LinkClickListener?
        ) {
            // The link is always underlined.
            linkifyText(textView, makeBold, replacementText, true, listener)
        }

        fun linkifyText(
            view: TextView,
            clickable: Boolean,
            clickableText: String,
            underlined: Boolean,
            listener: LinkClickListener?
        ) {
            val text: CharSequence = view.getText()
            val string = text.toString()

            val span = LinkSpan(underlined, clickable, listener)

            // Only the first match counts. When the phrase is absent, end is computed but the
            // early return below keeps it from being used.
            val start = string.indexOf(clickableText, 0, false)
            val end = start + clickableText.length

            if (start == -1) return

            // Text that is already Spannable gets the span in place. Any other text is copied into
            // a SpannableString, which is then set back on the view.
            if (text is Spannable) {
                (text as Spannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val s = SpannableString.valueOf(text)
                s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = s
            }

            val m = view.movementMethod
            // Without LinkMovementMethod, a ClickableSpan never receives taps.
            if (m !is LinkMovementMethod) {
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    interface LinkClickListener {
        fun onClick2()
    }
}

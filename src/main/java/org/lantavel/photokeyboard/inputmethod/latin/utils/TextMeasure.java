package org.lantavel.photokeyboard.inputmethod.latin.utils;

import android.graphics.Paint;

public final class TextMeasure {
    private TextMeasure() {
    }

    /** Width of the text drawn with the paint; 0 for empty text. */
    public static float getTextWidth(String text, Paint paint) {
        return text == null || text.isEmpty() ? 0f : paint.measureText(text);
    }
}

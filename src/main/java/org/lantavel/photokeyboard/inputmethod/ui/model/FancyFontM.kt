/*
 * Pairs a font name with a nullable string array, which data-class equality compares by reference.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

data class FancyFontM(
    var fontName: String,
    var fontsArray: Array<String>?
)

package config

/** A theme folder's config.json: its themes, of which the keyboard uses the first. */
class ThemeConfig {
    var themes: List<ThemeConfig2>? = null
}

/** One theme's colours (as #RRGGBB text) and font file name. */
class ThemeConfig2 {
    var iconColor: String? = null
    var borderColor: String? = null
    var textColor: String? = null
    var symbolColor: String? = null
    var hintTextColor: String? = null
    var fontName: String? = null
    var popupTextColor: String? = null

    /** The DIY editor's names for the key and function-key text colours the keyboard reads. */
    var keyTextColor: String?
        get() = textColor
        set(value) { textColor = value }
    var functionKeyTextColor: String?
        get() = symbolColor
        set(value) { symbolColor = value }

    fun mainTextColor() = textColor
    fun subTextColor() = symbolColor
    fun hintTextColor() = hintTextColor
    fun iconColor() = iconColor
}

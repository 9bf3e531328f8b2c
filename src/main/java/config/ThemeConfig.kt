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
}

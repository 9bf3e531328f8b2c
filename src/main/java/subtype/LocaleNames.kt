package subtype

import locale.LocaleUtils

object LocaleNames {
    /** The locale's name in its own language, e.g. "Español (España)" for es_ES. */
    fun displayName(tag: String?): String {
        val locale = LocaleUtils.constructLocaleFromString(tag)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }
}

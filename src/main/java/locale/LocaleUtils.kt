package locale

import java.util.Locale

/** Locales as the keyboard stores them: "lang", "lang_COUNTRY" or "lang_COUNTRY_variant". */
object LocaleUtils {
    fun constructLocaleFromString(tag: String?): Locale {
        val parts = tag.orEmpty().split('_')
        return Locale(parts[0], parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" })
    }

    fun toLocaleTag(locale: Locale?): String = locale?.toString().orEmpty()

    /** Orders locales by their tag, so a language's variants stand together. */
    class LocaleComparator : Comparator<Locale> {
        override fun compare(a: Locale, b: Locale) = toLocaleTag(a).compareTo(toLocaleTag(b))
    }
}

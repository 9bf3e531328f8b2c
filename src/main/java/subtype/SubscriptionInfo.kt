package subtype

import java.util.Locale
import locale.LocaleUtils

/** One input language of the keyboard: its locale tag (name) and the key layout it types with. */
data class SubscriptionInfo(val name: String, val layout: String) {
    val locale: Locale get() = LocaleUtils.constructLocaleFromString(name)
    val label: String get() = LocaleNames.displayName(name)
}

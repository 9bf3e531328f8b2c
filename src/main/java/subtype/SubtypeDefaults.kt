package subtype

import android.content.res.Resources
import org.lantavel.photokeyboard.inputmethod.latin.R

/** The languages the keyboard's QWERTY letter grid serves, and the input language made for each. */
object SubtypeDefaults {
    private val supportedLocales = listOf("en_US", "en_GB", "es", "it", "nl", "pt_BR", "pt_PT", "id", "ms_MY", "sw", "fil")

    fun getSupportedLocales(): List<String> = supportedLocales

    fun getDefaultSubtype(localeTag: String?, resources: Resources): SubscriptionInfo =
        SubscriptionInfo(localeTag ?: supportedLocales[0], resources.getString(R.string.keyboard_layout_qwerty))
}

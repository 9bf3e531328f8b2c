package subtype

import android.content.Context
import android.content.res.Resources
import java.util.Locale
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

/**
 * The keyboard's input languages, kept in preferences as "tag:layout" entries, and which of them is
 * current. The first use starts with the language of the device when the keyboard serves it, else
 * with the first one it serves. The last language can't be removed.
 */
class SubscriptionManager private constructor(context: Context) {
    private val prefs = PreferenceStore(context)
    private val resources: Resources = context.resources

    fun getSubtypes(sortForDisplay: Boolean): Set<SubscriptionInfo> {
        val stored = prefs.getStringList(KEY_SUBTYPES).map {
            SubscriptionInfo(it.substringBefore(':'), it.substringAfter(':'))
        }
        val subtypes = stored.ifEmpty { listOf(SubtypeDefaults.getDefaultSubtype(deviceTag(), resources)) }
        return if (sortForDisplay) subtypes.sortedBy { it.label }.toCollection(LinkedHashSet()) else LinkedHashSet(subtypes)
    }

    private fun deviceTag(): String? =
        Locale.getDefault().toString().takeIf { it in SubtypeDefaults.getSupportedLocales() }

    private fun save(subtypes: Collection<SubscriptionInfo>) =
        prefs.putStringList(KEY_SUBTYPES, subtypes.mapTo(ArrayList()) { "${it.name}:${it.layout}" })

    fun addSubtype(subtype: SubscriptionInfo): Boolean {
        val subtypes = getSubtypes(false)
        if (subtype in subtypes) return false
        save(subtypes + subtype)
        return true
    }

    fun removeSubtype(subtype: SubscriptionInfo): Boolean {
        val subtypes = getSubtypes(false)
        if (subtype !in subtypes || subtypes.size == 1) return false
        save(subtypes - subtype)
        return true
    }

    fun getSubtypesFor(localeTag: String): List<SubscriptionInfo> = getSubtypes(false).filter { it.name == localeTag }

    /** Makes the locale's first input language the current one. */
    fun enableLocale(locale: Locale?) {
        getSubtypes(false).firstOrNull { it.locale == locale }?.let { prefs.putString(KEY_CURRENT, it.name) }
    }

    /** The current input language; the first one when none was chosen or it was removed. */
    fun currentInfo(): SubscriptionInfo? {
        val subtypes = getSubtypes(false)
        val current = prefs.getString(KEY_CURRENT, "")
        return subtypes.firstOrNull { it.name == current } ?: subtypes.firstOrNull()
    }

    companion object {
        private const val KEY_SUBTYPES = "keyboard_subtypes"
        private const val KEY_CURRENT = "keyboard_current_subtype"
        private var instance: SubscriptionManager? = null

        fun initialize(context: Context) {
            if (instance == null) instance = SubscriptionManager(context.applicationContext)
        }

        fun getInstance(): SubscriptionManager? = instance
    }
}

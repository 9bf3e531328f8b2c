package settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The keyboard's settings: the switches of the settings screens, kept in preferences, with a
 * snapshot (CurrentSettings) that is read again after every change; plus the flags that tell the
 * keyboard to reload its sound or effect.
 */
class AdManager private constructor(context: Context) {
    private val app = context.applicationContext
    private val prefs = app.getSharedPreferences("LED_KEYBOARD", Context.MODE_PRIVATE)
    private var current: CurrentSettings? = null

    @JvmField var soundChanged = false
    @JvmField var effectChanged = false

    val settings: CurrentSettings get() = getCurrent()

    fun getCurrent() = current ?: CurrentSettings(prefs).also { current = it }

    private fun put(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
            }
        }.apply()
        current = null
    }

    fun setFirstOption(value: Boolean) = put("firstOption", value)
    fun setSecondOption(value: Boolean) = put("secondOption", value)
    fun setThirdOption(value: Boolean) = put("thirdOption", value)
    fun setFourthOption(value: Boolean) = put("fourthOption", value)
    fun setFifthOption(value: Boolean) = put("fifthOption", value)
    fun setTextScale(value: Float) = put("textScale", value)
    fun setCorrectionOptionC(value: Boolean) = put("correctionOptionC", value)
    fun setCorrectionOptionD(value: Boolean) = put("correctionOptionD", value)
    fun setCorrectionOptionE(value: Boolean) = put("correctionOptionE", value)
    fun setCorrectionOptionF(value: Boolean) = put("correctionOptionF", value)
    fun setCorrectionOptionG(value: Boolean) = put("correctionOptionG", value)
    fun setOptionC(value: Boolean) = put("optionC", value)
    fun setOptionD(value: Boolean) = put("optionD", value)
    fun setOptionE(value: Boolean) = put("optionE", value)
    fun setOptionF(value: Boolean) = put("optionF", value)
    fun setOptionG(value: Boolean) = put("optionG", value)
    fun setOptionH(value: Boolean) = put("optionH", value)
    fun setOptionI(value: Boolean) = put("optionI", value)
    fun setOptionJ(value: Boolean) = put("optionJ", value)
    fun setThreshold(value: Float) = put("threshold", value)
    fun setStrength(value: Int) = put("strength", value)

    fun setSoundChanged(value: Boolean) { soundChanged = value }
    fun setSoundSelected(value: Boolean) { soundChanged = value }
    fun setEffectSelected(value: Boolean) { effectChanged = value }
    fun setResultReady(value: Boolean) { effectChanged = value }

    companion object {
        private var instance: AdManager? = null

        @JvmStatic
        fun init(context: Context?) {
            if (context != null && instance?.app != context.applicationContext) instance = AdManager(context)
        }

        fun initialize(context: Context?) = init(context)

        @JvmStatic
        fun getInstance() = instance
        fun get() = instance
        fun instance() = instance
        fun create() = instance

        /** Drops the cached snapshot; the next read takes the stored values again. */
        @JvmStatic
        fun release() {
            instance?.current = null
        }
    }
}

/**
 * A snapshot of the stored keyboard settings. What each one sets (its screen, its label):
 * firstOption..fifthOption (Appearance): custom key text size (textScale), popup on keypress, key
 * borders, capital letters on keys, bold key labels. correctionOptionC..G (Text correction):
 * auto-capitalization, double-space period, show suggestions, auto-correction, next-word
 * suggestions. optionC..J (Preferences): show clipboard key, show app key, voice input key, show
 * toolbar, gesture typing, sound on keypress (volume: threshold %), vibrate on keypress (strength
 * %), emoji suggestions. The keys and the toolbar are shown by default, the rest is off.
 */
class CurrentSettings(prefs: SharedPreferences) {
    val firstOption = prefs.getBoolean("firstOption", false)
    val secondOption = prefs.getBoolean("secondOption", false)
    val thirdOption = prefs.getBoolean("thirdOption", false)
    val fourthOption = prefs.getBoolean("fourthOption", false)
    val fifthOption = prefs.getBoolean("fifthOption", false)
    val textScale = prefs.getFloat("textScale", 1f)
    val correctionOptionC = prefs.getBoolean("correctionOptionC", false)
    val correctionOptionD = prefs.getBoolean("correctionOptionD", false)
    private val correctionE = prefs.getBoolean("correctionOptionE", false)
    val correctionOptionF = prefs.getBoolean("correctionOptionF", false)
    val correctionOptionG = prefs.getBoolean("correctionOptionG", false)
    val optionC = prefs.getBoolean("optionC", true)
    val optionD = prefs.getBoolean("optionD", true)
    val optionE = prefs.getBoolean("optionE", false)
    val optionF = prefs.getBoolean("optionF", true)
    val optionG = prefs.getBoolean("optionG", false)
    val optionH = prefs.getBoolean("optionH", false)
    val optionI = prefs.getBoolean("optionI", false)
    val optionJ = prefs.getBoolean("optionJ", false)
    val threshold = prefs.getFloat("threshold", 50f)
    val strength = prefs.getInt("strength", 20)
    val soundVolume = prefs.getFloat("soundVolume", 0f)
    @JvmField val showsClipboardKey = optionC
    @JvmField val showsActionKey = optionD

    fun correctionOptionE() = correctionE
}

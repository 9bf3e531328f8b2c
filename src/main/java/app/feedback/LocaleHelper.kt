package app.feedback

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.util.AppUtils
import java.util.Locale
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore

/**
 * 현재 언어 설정을 로드하고 저장하며 적용합니다.
 */
class LocaleHelper {
    /**
     * 저장된 기본 설정에서 로드된 언어 설정을 적용합니다.
     */
    fun applyLanguage(context: Context) {
        val language = loadLanguage(context)

        // Builds a language-only locale with no region.
        val locale = Locale(language)
        // Setting both the JVM default and the resources configuration makes Locale.getDefault()
        // and resource lookups agree. Only this context's resources are updated.
        Locale.setDefault(locale)
        val resources = context.resources

        val configuration = Configuration(resources.configuration)
        configuration.setLocales(LocaleList(locale))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * @return 저장된 언어 코드 (예 "en", "fr", "pt"). 저장된 값이 없으면 AppUtils.getLanguageCode의 값을 반환합니다.
     */
    fun loadLanguage(context: Context): String {
        // The Elvis covers a null from getString even with a default given. getLanguageCode then
        // runs a second time.
        return PreferenceStore(context).getString(PREF_LANGUAGE, AppUtils.getLanguageCode(context))
            ?: AppUtils.getLanguageCode(context)
    }

    /**
     * 언어 코드를 저장합니다.
     *
     * @param language 두자리 언어 코드 ("en", "fr", "es", "iw", ...)
     */
    fun saveLanguage(context: Context, language: String) {
        PreferenceStore(context).putString(PREF_LANGUAGE, language)
    }

    companion object {
        private const val PREF_LANGUAGE = "language"
    }
}

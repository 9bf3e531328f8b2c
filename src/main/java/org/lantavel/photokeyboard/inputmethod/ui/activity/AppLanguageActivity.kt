/*
 * Lets the user pick the app's display language from a two-column grid of flagged entries, then
 * saves and applies it. onCreate builds a fixed list, moves the current language code to the
 * front, gives the list to LanguageAdapter and preselects the language stored by LocaleHelper.
 * Tapping a cell only moves the adapter's selection; nothing is stored until emptyTitle is tapped.
 * That tap saves and applies the choice, then either finishes, when opened with the "fromSetting"
 * extra set to true, or shows an interstitial. The interstitial's close callback sets a preference
 * flag and opens DashboardActivity.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import adapter.LanguageAdapter
import ads.AdClosedListener
import ads.AdConfigs
import app.sticker.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import app.ui.binding.RecyclerAdsBinding
import app.feedback.LocaleHelper
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import org.lantavel.photokeyboard.inputmethod.ui.model.Language
import app.util.AppUtils

class AppLanguageActivity :
    BaseActivity() {
    private lateinit var binding: RecyclerAdsBinding
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Registered in a field initializer, since registerForActivityResult has to be called before
     * the activity reaches STARTED. The result callback is empty, so whatever the launched screen
     * returns is ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsLogger.logEvent(AppLanguageActivity::class.java.simpleName)
        AdConfigs.loadNativeAd(this, binding.adView)
        val languages = ArrayList<Language>()
        val languageHelper = LocaleHelper()

        // The callback ignores position and language and just marks the tapped key as selected in
        // the adapter.
        languageAdapter = LanguageAdapter(this) { position, key, language ->
            languageAdapter?.selectKey(key)
        }

        binding.list.layoutManager = GridLayoutManager(this, 2)
        binding.list.adapter = languageAdapter
        // The list is filled and reordered before submitItems, so the adapter receives it with the
        // current language already at the top.
        populateLanguages(languages)
        languageAdapter?.submitItems(languages)
        languageAdapter?.selectKey(languageHelper.loadLanguage(this))

        binding.emptyTitle.setOnClickListener { view: View? ->
            val selectedLanguageCode =
                languageAdapter?.getSelectedKey() ?: AppUtils.getLanguageCode(this)

            languageHelper.saveLanguage(this, selectedLanguageCode)
            languageHelper.applyLanguage(this)
            // A missing extra defaults to false, so any launch without "fromSetting" = true goes
            // through the interstitial path.
            if (!intent.getBooleanExtra("fromSetting", false)) {
                AdConfigs.showInterstitial(this, LanguageSavedCallback(this))
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each entry holds a flag drawable, a display name and the key that is saved and compared
     * against the current code. Insertion order is the grid order, apart from the one entry moved
     * to the front below. Several entries share ic_flag_india.
     */
    private fun populateLanguages(languages: ArrayList<Language>) {
        languages.add(Language(R.drawable.ic_flag_en, "English", "en"))
        languages.add(Language(R.drawable.ic_flag_ar, "\u0639\u0631\u0628\u064A", "ar"))
        languages.add(Language(R.drawable.ic_flag_fr, "Fran\u00E7ais", "fr"))
        languages.add(Language(R.drawable.ic_flag_id, "Indonesia", "id"))
        languages.add(Language(R.drawable.ic_flag_es, "Espa\u00F1ola", "es"))
        languages.add(Language(R.drawable.ic_flag_it, "Italiana", "it"))
        languages.add(Language(R.drawable.ic_flag_pt, "Portuguesa", "pt"))
        languages.add(Language(R.drawable.ic_flag_india, "\u0939\u093F\u0902\u0926\u0940", "hi"))
        languages.add(Language(R.drawable.ic_flag_nl, "Nederlands", "nl"))
        languages.add(Language(R.drawable.ic_flag_ro, "Rom\u00E2n\u0103", "ro"))
        languages.add(Language(R.drawable.ic_flag_ru, "\u0420\u0443\u0441\u0441\u043A\u0438\u0439", "ru"))
        languages.add(Language(R.drawable.ic_flag_de, "Deutsch", "de"))
        languages.add(Language(R.drawable.ic_flag_ms, "Melayu", "ms"))
        languages.add(
            Language(
                R.drawable.ic_flag_india,
                "\u0A97\u0AC1\u0A9C\u0AB0\u0ABE\u0AA4\u0AC0",
                "gu"
            )
        )
        languages.add(Language(R.drawable.ic_flag_mr, "\u092E\u0930\u093E\u0920\u0940", "mr"))
        languages.add(Language(R.drawable.ic_flag_tr, "T\u00FCrk\u00E7e", "tr"))
        languages.add(
            Language(
                R.drawable.ic_flag_uk,
                "\u0443\u043A\u0440\u0430\u0457\u043D\u0441\u044C\u043A\u0430",
                "uk"
            )
        )
        languages.add(Language(R.drawable.ic_flag_uz, "o'zbek", "uz"))
        languages.add(Language(R.drawable.ic_flag_fa, "\u0641\u0627\u0631\u0633\u06CC", "fa"))
        languages.add(Language(R.drawable.ic_flag_az, "Az\u0259rbaycan", "az"))
        languages.add(Language(R.drawable.ic_flag_th, "\u0E41\u0E1A\u0E1A\u0E44\u0E17\u0E22", "th"))
        languages.add(Language(R.drawable.ic_flag_pl, "Polski", "pl"))
        languages.add(Language(R.drawable.ic_flag_ta, "\u0BA4\u0BAE\u0BBF\u0BB4\u0BCD", "ta"))
        languages.add(Language(R.drawable.ic_flag_hu, "Magyar", "hu"))
        languages.add(Language(R.drawable.ic_flag_sr, "\u0421\u0440\u043F\u0441\u043A\u0438", "sr"))
        languages.add(Language(R.drawable.ic_flag_ca, "catal\u00E0", "ca"))
        languages.add(Language(R.drawable.ic_flag_india, "\u0C24\u0C46\u0C32\u0C41\u0C17\u0C41", "te"))
        languages.add(Language(R.drawable.ic_flag_bn, "\u09AC\u09BE\u0982\u09B2\u09BE", "bn"))
        languages.add(Language(R.drawable.ic_flag_sv, "svenska", "sv"))
        languages.add(Language(R.drawable.ic_flag_sq, "shqiptare", "sq"))
        languages.add(Language(R.drawable.ic_flag_hr, "Hrvatski", "hr"))
        languages.add(Language(R.drawable.ic_flag_km, "\u17A0\u17BA\u1798", "km"))
        languages.add(Language(R.drawable.ic_flag_lo, "\u0E9E\u0EB2\u0EAA\u0EB2\u0EA5\u0EB2\u0EA7", "lo"))
        languages.add(Language(R.drawable.ic_flag_pa, "\u0A2A\u0A70\u0A1C\u0A3E\u0A2C\u0A40", "pa"))
        languages.add(Language(R.drawable.ic_flag_bg, "\u0431\u044A\u043B\u0433\u0430\u0440\u0441\u043A\u0438", "bg"))
        languages.add(Language(R.drawable.ic_flag_af, "Afrikaans", "af"))
        languages.add(Language(R.drawable.ic_flag_am, "\u12A0\u121B\u122D\u129B", "am"))
        languages.add(Language(R.drawable.ic_flag_be, "\u0431\u0435\u043B\u0430\u0440\u0443\u0441\u043A\u0456", "be"))
        languages.add(Language(R.drawable.ic_flag_bs, "bosanski", "bs"))
        languages.add(Language(R.drawable.ic_flag_cs, "\u010De\u0161tina", "cs"))
        languages.add(Language(R.drawable.ic_flag_da, "dansk", "da"))
        languages.add(Language(R.drawable.ic_flag_el, "\u0395\u03BB\u03BB\u03B7\u03BD\u03B9\u03BA\u03AC", "el"))
        languages.add(Language(R.drawable.ic_flag_et, "eesti keel", "et"))
        languages.add(Language(R.drawable.ic_flag_eu, "euskara", "eu"))

        // move the current language to the top of the list
        for ((i, language) in languages.withIndex()) {
            if (language.key == AppUtils.getLanguageCode(this)) {
                languages.removeAt(i)
                languages.add(0, language)
                break
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds the activity through an explicit
     * reference that it uses to reach activityLauncher. It does not finish the activity.
     */
    class LanguageSavedCallback(private val activity: AppLanguageActivity) : AdClosedListener {
        override fun onAdClosed() {
            // The flag is written before DashboardActivity is launched, so it is already set when
            // the next screen starts.
            PreferenceStore(activity).putBoolean("appOpenLangScreen", true)
            val intent = Intent(activity, DashboardActivity::class.java)
            activity.activityLauncher.launch(intent)
        }
    }
}

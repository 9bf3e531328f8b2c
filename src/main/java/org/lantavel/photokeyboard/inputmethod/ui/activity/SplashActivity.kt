/*
 * Runs the launch screen: it sets up an edge-to-edge window, inflates the scrolling splash layout
 * and starts a worker thread that slowly scrolls it while touches are swallowed. Alongside, it
 * starts a dictionary download on a plain thread, resets the premium flag in AdGate to false and
 * registers billing callbacks that set it to true and refresh the footer when a purchase or
 * restore is reported. Ad consent is then requested, and either outcome calls initializeSdks,
 * which starts the ad SDK and preloads ads. Four seconds later the splash ad is shown when ready,
 * and its callback opens the dashboard or the language picker and finishes this activity.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import ads.AdConfigs
import ads.AdGate
import ads.ConsentCallback
import ads.manager.InterstitialAdManager
import ads.manager.SplashAdManager
import ads.loadRewardVideo
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData as B_2
import billing.IapManager
import billing.PremiumCallback
import billing.PurchaseInfo
import billing.PurchaseListener
import billing.SubscriptionListener
import com.anythink.core.api.ATSDK
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.binding.ScrollContentBinding
import app.sticker.AnalyticsLogger
import app.sticker.FancyFont
import app.feedback.LocaleHelper
import java.io.File
import org.lantavel.photokeyboard.inputmethod.latin.R
import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore
import app.util.ResourceDownloader
import app.util.SmilePrefs

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ScrollContentBinding
    /**
     * Holds the latest isPremium value from the billing premium callback, assigned through value,
     * which LiveData accepts only on the main thread.
     */
    private val premiumState = B_2<Boolean>()
    private lateinit var iapManager: IapManager
    private val lifetimeProductId = "lifetime_19_99"
    private val weeklyProductId = "weekly_2_99"
    private val lifetimeSkus = listOf(lifetimeProductId)
    private val weeklySkus = listOf(weeklyProductId)
    private val emptySkus = listOf("")


    private fun setLayoutNoLimits(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
    /**
     * Chooses the next screen from the stored appOpenLangScreen flag: true goes to
     * DashboardActivity, false or unset goes to AppLanguageActivity. Both branches call finish, so
     * Back does not return to the splash.
     */
    private fun openNextScreen() {
        val prefs = PreferenceStore(this)
        val appOpenLangScreen = prefs.getBoolean("appOpenLangScreen", false)
        if (appOpenLangScreen) {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, AppLanguageActivity::class.java))
            finish()
        }
    }

    private fun showConsentForm(activity: SplashActivity) {
        SplashAdManager.showWhenReady(activity, binding.root) { shown -> onConsentResult(activity, shown) }
    }

    /**
     * The shown flag is not consulted, so the app moves on whether or not the splash ad appeared.
     */
    private fun onConsentResult(activity: SplashActivity, shown: Boolean) {
        activity.openNextScreen()
    }

    // Swallows all touches so the user cannot scroll the animated content.
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }
    /**
     * Starts the dictionary download through ResourceDownloader; the File it delivers is passed to
     * ignoreFile and not kept.
     */
    private fun requestAdConsent(activity: SplashActivity) {
        ResourceDownloader.downloadDictionaries(activity) { result ->
            ignoreFile(result)
        }
    }

    /**
     * The background step only posts startScrollThread to the UI thread and returns null, so the
     * actual scrolling runs on ScrollThread.
     */
    private inner class ScrollTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String? {
            val activity = this@SplashActivity
            activity.runOnUiThread { startScrollThread(activity) }
            return null
        }
    }

    // Scrolls the splash content step by step, posting each step to the main thread.
    private inner class ScrollThread(private val activity: SplashActivity,
                                     private val handler: Handler
    ) : Thread() {
        /**
         * Counts x from the view's current scrollX up to 2500 in steps of one, posting one
         * ScrollContent to the main handler per step and sleeping about 2 ms. Starting from 0,
         * that is 2500 posts spread over at least five seconds. The view is changed only inside
         * the posted runnables, because views must be changed on the main thread. An interrupt
         * only cuts one sleep short, and the loop keeps going.
         */
        override fun run() {
            var y: Int = activity.binding.scrollView.scrollY
            var x: Int = activity.binding.scrollView.scrollX
            while (x < 2500) {
                val cy: Int = y
                val cx: Int = x
                handler.post(scrollContentTo(cy, cx))
                x = x + 1
                try {
                    sleep(2.toLong())
                } catch (e: InterruptedException) {
                }
            }
        }

        private fun scrollContentTo(x: Int, y: Int): ScrollContent {
            return ScrollContent(x, y)
        }

        /**
         * Captures one pair of offsets, so each posted step keeps its own values instead of
         * reading the loop variables later.
         */
        private inner class ScrollContent(private val x: Int, private val y: Int) : Runnable {
            public override fun run() {
                activity.binding.scrollView.scrollTo(x, y)
            }
        }
    }
    /**
     * The handler is bound to the main looper, so runnables posted from the worker thread run on
     * the UI thread.
     */
    private fun startScrollThread(activity: SplashActivity) {
        val handler = Handler(Looper.getMainLooper())
        ScrollThread(activity, handler).start()
    }
    private fun ignoreFile(result: File) {
    }
    private fun hideSystemUi(window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    /**
     * Initializes the ad SDK with the app id and key from AdConfigs, then starts loading the
     * splash, rewarded and interstitial ads. showConsentForm runs 4000 ms later on the main
     * looper, so the loads started here have had that long before the splash ad is requested.
     */
    fun initializeSdks() {
        ATSDK.init(
            this,
            AdConfigs.getAppId(this),
            AdConfigs.getAppKey(this)
        )
        SplashAdManager.loadAd(this)
        loadRewardVideo(this)
        InterstitialAdManager.getInstance().loadAd(this)
        Handler(mainLooper).postDelayed(
            { showConsentForm(this) },
            4000L
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so its language setting is applied before the activity is
        // created.
        LocaleHelper().applyLanguage(this)
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = getColor(R.color.navigation_bar)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        hideSystemUi(window)
        setLayoutNoLimits(window)
        // Inflated before the touch listener, the scroll task and the billing callbacks, because
        // all of them read the lateinit binding.
        binding = ScrollContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FancyFont.initialize(this)
        AnalyticsLogger.logEvent(SplashActivity::class.java.simpleName)
        binding.scrollView.setOnTouchListener { view, event -> consumeTouch(view, event) }
        ScrollTask().execute()
        SmilePrefs.setup(this)
        Thread { requestAdConsent(this) }.start()
        // Premium starts as false on each launch and is set back to true only by the purchase,
        // restore or subscription-restore callbacks below.
        AdGate.setPremium(this, false)

        iapManager = IapManager(
            this@SplashActivity,
            lifetimeSkus,
            emptySkus,
            weeklySkus,
            "YOUR_BASE64_LICENSE_KEY",
            true
        )

        iapManager.addPremiumCallback(object : PremiumCallback {
            override fun onResult(isPremium: Boolean, reason: Int) {
                premiumState.value = isPremium
            }

        })

        iapManager?.addPurchaseListener(object : PurchaseListener {
            override fun onProductPurchased(purchaseInfo: PurchaseInfo) {
                // Logs which product was bought. Any other product id matches no branch and logs
                // no event, but premium is still granted below.
                when (purchaseInfo.productId) {
                    lifetimeProductId -> AnalyticsLogger.logEvent("bought_lifetime")
                    weeklyProductId -> AnalyticsLogger.logEvent("bought_weekly")
                }
                AdGate.setPremium(this@SplashActivity, true)

                // Visibility is recomputed from AdGate.isPremium, so the footer is hidden when the
                // stored flag now reads premium.
                binding.footerText.visibility = if (AdGate.isPremium(this@SplashActivity)) View.INVISIBLE else View.VISIBLE
            }

            override fun onPurchaseFailed(purchaseInfo: PurchaseInfo?, error: Int?) {
            }

            override fun onPricesUpdated(iapKeyPrices: Map<*, *>) {
            }

            override fun onProductRestored(purchaseInfo: PurchaseInfo) {
                AdGate.setPremium(this@SplashActivity, true)
                binding.footerText.visibility = if (AdGate.isPremium(this@SplashActivity)) View.INVISIBLE else View.VISIBLE
            }
        })


        iapManager?.addSubscriptionListener(object : SubscriptionListener {
            override fun onSubscriptionRestored(subscriptionInfo: PurchaseInfo) {
                android.util.Log.e("TAG", "onSubscriptionRestored: ")
                when (subscriptionInfo.productId) {
                    lifetimeProductId -> AnalyticsLogger.logEvent("bought_lifetime")
                    weeklyProductId -> AnalyticsLogger.logEvent("bought_weekly")
                }
                AdGate.setPremium(this@SplashActivity, true)
                binding.footerText.visibility = if (AdGate.isPremium(this@SplashActivity)) View.INVISIBLE else View.VISIBLE
            }

            override fun onPurchaseFailed(purchaseInfo: PurchaseInfo?, error: Int?) {
            }

            override fun onSubscriptionPurchased(subscriptionInfo: PurchaseInfo) {
            }

            override fun onPricesUpdated(iapKeyPrices: Map<*, *>) {
            }
        })

        // Both outcomes call initializeSdks, so a consent failure still leads to ad setup and,
        // through the delayed splash, to the next screen.
        AdConfigs.requestConsent(this, object : ConsentCallback {
            override fun onSuccess() {
                initializeSdks()
            }

            override fun onFailure() {
                initializeSdks()
            }
        }, "262_LED_Keyboard")


    }
}

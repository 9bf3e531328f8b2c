/*
 * Shows a premium purchase screen with an auto-advancing image slider, two plan cards (weekly
 * subscription and lifetime product) and a buy button. onCreate wires everything: it starts a
 * Timer that pages the slider on the UI thread, builds an IapManager with the SKU lists, and
 * registers listeners. Their price callbacks write store prices into the title and subtitle texts,
 * and their completion callbacks mark the user premium through AdGate, log an analytics event and
 * close the screen. Plan taps set selectedSku, which onPurchaseClick reads to choose the purchase
 * flow, and onDestroy cancels the timer and releases billing.
 */
package org.lantavel.photokeyboard.inputmethod.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import ads.AdGate
import billing.IapManager
import billing.PremiumCallback
import billing.ProductPrices
import billing.PurchaseInfo
import billing.PurchaseListener
import billing.SubscriptionListener
import app.sticker.AnalyticsLogger
import app.ui.adapter.ImageAdapter
import base.BaseActivity
import app.ui.binding.OnboardingBinding
import app.util.ViewUtils2
import java.util.Timer
import java.util.TimerTask
import org.lantavel.photokeyboard.inputmethod.latin.R

class PremiumActivity : BaseActivity() {
    private lateinit var binding: OnboardingBinding
    private var billingManager: IapManager? = null
    private val lifetimeSku = "lifetime_19_99"
    private val weeklySku = "weekly_2_99"
    private val lifetimeSkus = listOf(lifetimeSku)
    private val placeholderSkus = listOf("")
    private val weeklySkus = listOf(weeklySku)
    /**
     * Starts as the weekly SKU, so pressing the buy button before tapping a card starts the weekly
     * subscription flow; only the two plan click handlers change it.
     */
    private var selectedSku = weeklySku

    // View Pager
    private var currentPage = 0
    /**
     * Created in startSlideshow; being lateinit, onDestroy checks isInitialized before cancelling
     * it.
     */
    private lateinit var slideTimer: Timer
    private val sliderImages = listOf(
        R.drawable.slide1,
        R.drawable.slide2,
        R.drawable.slide3,
        R.drawable.slide4,
        R.drawable.slide5,
        R.drawable.slide6
    )
    /**
     * The first automatic page change happens 2 s after onCreate, then one every 2 s.
     */
    private val initialDelay: Long = 2000 // Delay in milliseconds before the first slide
    private val slidePeriod: Long = 2000  // Period for subsequent slides in milliseconds

    private fun showCloseButton() {
        ViewUtils2.setVisible(binding.ivClose)
    }

    /**
     * The button is enabled only while the last value delivered through planLiveData is true;
     * before any value arrives it keeps the state from the layout.
     */
    private fun updatePurchaseButton(isPremium: Boolean) {
        if (isPremium) {
            binding.actionButton.isEnabled = true
        } else {
            binding.actionButton.isEnabled = false
        }
    }

    /**
     * Carries PremiumCallback results to the UI; the observer added at the end of onCreate uses
     * the activity as lifecycle owner, so values reach updatePurchaseButton only while the
     * activity is active.
     */
    private val planLiveData = MutableLiveData<Boolean>()

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Sets both cards' check marks and backgrounds so exactly one appears selected, then records
     * the weekly SKU for onPurchaseClick.
     */
    private fun onWeeklySelected(view: View) {
        ViewUtils2.setVisible(binding.ivDoneWeek)
        ViewUtils2.setInvisible(binding.ivDoneLifetime)
        binding.weeklyPlanLayout.setBackgroundResource(R.drawable.selectedBackground)
        binding.lifetimePlanLayout.setBackgroundResource(R.drawable.unselectedBackground)
        selectedSku = weeklySku
    }

    /**
     * Mirror of onWeeklySelected for the lifetime card.
     */
    private fun onLifetimeSelected(view: View) {
        ViewUtils2.setVisible(binding.ivDoneLifetime)
        ViewUtils2.setInvisible(binding.ivDoneWeek)
        binding.lifetimePlanLayout.setBackgroundResource(R.drawable.selectedBackground)
        binding.weeklyPlanLayout.setBackgroundResource(R.drawable.unselectedBackground)
        selectedSku = lifetimeSku
    }

    private fun onPurchaseClick(view: View) {
        // Weekly goes through purchaseSubscription, lifetime through the one-time purchaseProduct;
        // with the safe call nothing happens if billingManager is null.
        when (selectedSku) {
            weeklySku -> {
                billingManager?.purchaseSubscription(this, weeklySku)
            }

            lifetimeSku -> {
                billingManager?.purchaseProduct(this, lifetimeSku)
            }

            else -> {
                Toast.makeText(this, "Select Any Plan", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startSlideshow() {
        slideTimer = Timer()
        // TimerTask runs on the timer's own thread, so the pager update is posted with
        // runOnUiThread.
        slideTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // setCurrentItem gets the value before the increment, so ticks show pages 0 to
                    // 5; after page 5 currentPage is 6, equal to the list size, and is reset so
                    // the next tick shows page 0 again.
                    if (currentPage == sliderImages.size) {
                        currentPage = 0
                    }
                    binding.imageSlider.setCurrentItem(currentPage++)
                }
            }
        }, initialDelay, slidePeriod)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up the ViewPager with an adapter
        val adapter = ImageAdapter(sliderImages)
        binding.imageSlider.adapter = adapter
        // The dots follow imageSlider for both timer pages and swipes, but swipes do not change
        // currentPage, so the next tick goes to the timer's own index.
        binding.dotsIndicator.setViewPager2(binding.imageSlider)

        // Automatic slideshow
        startSlideshow()

        // The lists are passed in the order lifetime, placeholderSkus, weekly; the callbacks below
        // match returned keys against lifetimeSku and weeklySku.
        billingManager = IapManager(
            this,
            lifetimeSkus,
            placeholderSkus,
            weeklySkus,
            "YOUR_BASE64_LICENSE_PUBLIC_KEY",
            true
        );

        // billingManager was assigned on the line above, so the non-null assertion cannot throw
        // here.
        billingManager!!.setPremiumCallback(object : PremiumCallback {
            override fun onPremiumChanged(isPremium: Boolean, plan: Int) {
                planLiveData.value = isPremium
            }
        })
        // The close button starts gone and is shown 3000 ms later by a runnable posted to the main
        // looper.
        ViewUtils2.setGone(binding.ivClose)

        Handler(mainLooper).postDelayed({
            showCloseButton()
        }, 3000)

        billingManager?.setPurchaseListener(object : PurchaseListener {
            // Every price item of every group is written into the same view, so the last one
            // visited stays displayed; lifetime prices go to titleText, weekly prices to
            // subtitleText, and other keys are ignored.
            override fun onPricesLoaded(iapKeyPrices: MutableMap<String?, ProductPrices?>) {
                for (sku in iapKeyPrices.entries) {
                    val price = iapKeyPrices[sku.key]
                    when (sku.key) {
                        lifetimeSku -> {
                            price?.priceGroups()?.forEach { group ->
                                group.priceItems().forEach { item ->
                                    binding.titleText.setText(item.price())
                                }
                            }
                        }
                        weeklySku -> {
                            price?.priceGroups()?.forEach { group ->
                                group.priceItems().forEach { item ->
                                    binding.subtitleText.setText(item.price())
                                }
                            }

                        }
                    }
                }
            }

            // A restored purchase only sets the premium flag; unlike onPurchaseComplete the screen
            // stays open.
            override fun onPurchaseRestored(purchaseInfo: PurchaseInfo) {
                AdGate.setPremiumUser(this@PremiumActivity, true)
            }

            override fun onPurchaseError(purchaseInfo: PurchaseInfo?, responseCode: Int?) {
            }

            // Premium is set before logging; the event name follows the purchased SKU, another SKU
            // logs nothing, and the screen closes in every case.
            override fun onPurchaseComplete(purchaseInfo: PurchaseInfo) {
                AdGate.setPremiumUser(this@PremiumActivity, true)
                when (purchaseInfo.sku()) {
                    lifetimeSku -> {
                        AnalyticsLogger.logEvent("paid_lifetime");
                    }
                    weeklySku -> {
                        AnalyticsLogger.logEvent("paid_weekly");
                    }
                }
                finish()
            }
        })

        billingManager?.setSubscriptionListener(object : SubscriptionListener {
            // Same price handling as the purchase listener, so either listener's report updates
            // the same two text views.
            override fun onPricesLoaded(iapKeyPrices: MutableMap<String?, ProductPrices?>) {
                for (sku in iapKeyPrices.entries) {
                    val price = iapKeyPrices[sku.key]
                    when (sku.key) {
                        lifetimeSku -> {
                            price?.priceGroups()?.forEach { group ->
                                group.priceItems().forEach { item ->
                                    binding.titleText.setText(item.price())
                                }
                            }
                        }

                        weeklySku -> {
                            price?.priceGroups()?.forEach { group ->
                                group.priceItems().forEach { item ->
                                    binding.subtitleText.setText(item.price())
                                }
                            }
                        }
                    }
                }
            }

            override fun onSubscriptionRestored(purchaseInfo: PurchaseInfo) {
                AdGate.setPremiumUser(this@PremiumActivity, true)
            }

            override fun onSubscriptionError(purchaseInfo: PurchaseInfo?, responseCode: Int?) {
            }

            // Same order as onPurchaseComplete: set premium, log by SKU, then close.
            override fun onSubscriptionComplete(purchaseInfo: PurchaseInfo) {
                AdGate.setPremiumUser(this@PremiumActivity, true)
                when (purchaseInfo.sku()) {
                    lifetimeSku -> {
                        AnalyticsLogger.logEvent("paid_lifetime");
                    }
                    weeklySku -> {
                        AnalyticsLogger.logEvent("paid_weekly");
                    }
                }
                finish()
            }
        })
        planLiveData.observe(this) { isPremium: Boolean ->
            updatePurchaseButton(isPremium)
        }
        binding.ivClose.setOnClickListener { view: View -> onCloseClick(view) }
        binding.weeklyPlanLayout.setOnClickListener { view: View ->
            onWeeklySelected(
                view
            )
        }
        binding.lifetimePlanLayout.setOnClickListener { view: View ->
            onLifetimeSelected(
                view
            )
        }
        binding.actionButton.setOnClickListener { view: View -> onPurchaseClick(view) }
    }

    /**
     * Cancelling the timer stops further ticks from posting to this activity's views, and billing
     * is released before super.onDestroy.
     */
    override fun onDestroy() {
        if (::slideTimer.isInitialized) {
            slideTimer.cancel()
        }
        billingManager?.release()
        super.onDestroy()
    }
}

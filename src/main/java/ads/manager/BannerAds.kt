/*
 * Creates a banner ad view that spans the screen width, puts it in the container in place of
 * anything shown there before, gives the ad network a 320×50 dp size in pixels and starts loading.
 * The listener only logs loads and failures, and every other banner event is left empty.
 */
package ads.manager

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import ads.AdConfigs
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 50 dp gives 137.5 +
 * 0.5 = 138 px.
 */
fun Context.dpToPx(dp: Int) = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Activity.showBanner(container: ViewGroup) {
    val bannerView = ATBannerView(this).apply {
        setPlacementId(AdConfigs.bannerPlacementId(this@showBanner))
        layoutParams = ViewGroup.LayoutParams(
            this@showBanner.resources.displayMetrics.widthPixels,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    // Clearing first keeps repeated calls from stacking banners in the same container.
    container.removeAllViews()
    container.addView(bannerView)
    val localExtras = mutableMapOf<String, Any>().apply {
        // The requested ad size is fixed at 320×50 dp, while the view's own layout width is the
        // full screen width.
        put("key_width", dpToPx(320))
        put("key_height", dpToPx(50))
    }
    bannerView.setLocalExtra(localExtras)
    bannerView.loadAd()
    bannerView.setBannerAdListener(object : ATBannerListener {
        override fun onBannerLoaded() {
            Log.e("ATX", "onAdLoaded: banner")
        }

        override fun onBannerFailed(adError: AdError?) {
            Log.e("ATX", "onAdFail: banner = ${adError?.fullErrorInfo}")
        }

        override fun onBannerClicked(atAdInfo: ATAdInfo?) {}
        override fun onBannerShow(atAdInfo: ATAdInfo?) {}
        override fun onBannerClose(atAdInfo: ATAdInfo?) {}
        override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo?) {}
        override fun onBannerAutoRefreshFail(adError: AdError?) {}
    })
}

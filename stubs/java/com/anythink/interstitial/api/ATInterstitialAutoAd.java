// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.interstitial.api;

import android.app.Activity;
import com.anythink.core.api.ATSDK;

public class ATInterstitialAutoAd {
    public static void init(Activity activity, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (listener == null) return;
        for (String id : placementIds) ATSDK.reportNoFill(e -> listener.onInterstitialAutoLoadFail(id, e));
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }
}

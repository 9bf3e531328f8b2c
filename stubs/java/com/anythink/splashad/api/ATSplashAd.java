// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;

public class ATSplashAd {
    private ATSplashAdEZListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdEZListener listener, int fetchTimeout) {
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdEZListener listener) { this.listener = listener; }

    public boolean isAdReady() { return false; }

    public void loadAd() {
        ATSDK.reportNoFill(e -> { if (listener != null) listener.onNoAdError(e); });
    }

    /**
     * Does nothing here, while the real SDK shows the loaded splash ad in the container.
     */
    public void show(Activity activity, ViewGroup container, Object skipView, ATShowConfig config) {
    }
}

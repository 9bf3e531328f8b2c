// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATSDK;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public boolean isAdReady() { return false; }

    public void load() {
        ATSDK.reportNoFill(e -> { if (listener != null) listener.onRewardedVideoAdFailed(e); });
    }

    public void show(Activity activity) {
    }
}

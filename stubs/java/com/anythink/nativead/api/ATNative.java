// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    /**
     * This stub sends no request, unlike the SDK; it only posts a no-fill failure.
     */
    public void makeAdRequest() {
        ATSDK.reportNoFill(e -> { if (listener != null) listener.onNativeAdLoadFail(e); });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(); }

    public NativeAd getNativeAd(ATShowConfig config) { return null; }
}

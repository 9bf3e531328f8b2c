// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import com.anythink.core.api.ATSDK;
import java.util.Map;

/** An empty frame: the load is answered with no fill, so nothing is drawn in it. */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) { super(context); }

    public void setPlacementId(String placementId) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    public void loadAd() {
        ATSDK.reportNoFill(e -> { if (listener != null) listener.onBannerFailed(e); });
    }
}

// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.network.googleima;

import android.view.ViewGroup;
import com.anythink.core.api.BaseAd;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;

/** A loaded IMA ad, handed to the SDK to play. */
public class GoogleATMediaVideoBaseAd extends BaseAd {
    public GoogleATMediaVideoBaseAd(AdsManager adsManager, AdsLoader adsLoader, ViewGroup container, boolean isVmap, GoogleATAdPlayerAdapter player) {
    }
}

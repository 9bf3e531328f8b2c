// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.network.googleima;

import android.view.ViewGroup;
import com.anythink.core.api.BaseAd;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;

/** A loaded IMA ad, handed to the SDK to play. */
public class GoogleATMediaVideoBaseAd extends BaseAd {
    final AdsManager adsManager;
    final AdsLoader adsLoader;
    final ViewGroup container;
    final boolean isVmap;
    final GoogleATAdPlayerAdapter player;

    public GoogleATMediaVideoBaseAd(AdsManager adsManager, AdsLoader adsLoader, ViewGroup container, boolean isVmap, GoogleATAdPlayerAdapter player) {
        this.adsManager = adsManager;
        this.adsLoader = adsLoader;
        this.container = container;
        this.isVmap = isVmap;
        this.player = player;
    }
}

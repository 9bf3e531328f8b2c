// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.interstitial.api;

public class ATInterstitial {
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}

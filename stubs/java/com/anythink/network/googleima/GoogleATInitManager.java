// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.network.googleima;

import com.anythink.core.api.ATInitMediation;

public class GoogleATInitManager extends ATInitMediation {
    private static final GoogleATInitManager INSTANCE = new GoogleATInitManager();

    public static GoogleATInitManager getInstance() { return INSTANCE; }

    public String getNetworkName() { return "Google IMA"; }

    public String getNetworkVersion() { return "3.40.0"; }
}

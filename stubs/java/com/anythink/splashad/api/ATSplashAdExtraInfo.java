// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}

// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.core.api;

/** An ad a network adapter has loaded. */
public abstract class BaseAd {
}

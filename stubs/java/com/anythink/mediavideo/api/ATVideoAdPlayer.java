// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.mediavideo.api;

/** The app's own video player that an in-stream ad plays in. */
public interface ATVideoAdPlayer {
}

// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.nativead.api;

/** Never handed out: ATNative has no ad to give. */
public interface NativeAd {
    void setNativeEventListener(ATNativeEventExListener listener);
    void setDislikeCallbackListener(ATNativeDislikeListener listener);
    ATNativeMaterial getAdMaterial();
    void prepare(ATNativeView view, ATNativePrepareExInfo info);
}

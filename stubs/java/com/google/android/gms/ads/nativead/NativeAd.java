// Stand-in for the Google Mobile Ads native ad type (play-services-ads is not served here).
// The app only carries it as an optional field of a theme item; no ad is ever loaded into it.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}

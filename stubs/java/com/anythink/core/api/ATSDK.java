// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every load is answered on the main thread with a no-fill error. */
public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static boolean isNetworkLogDebug() { return false; }

    /** Posts the failure a real request makes when no network has an ad to give. */
    public static void reportNoFill(java.util.function.Consumer<AdError> failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.accept(new AdError("4001", "No fill, no ad source available")));
    }
}

// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.mediavideo.unitgroup.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.BaseAd;
import com.anythink.mediavideo.api.ATMediaVideoConfig;
import com.anythink.mediavideo.api.ATVideoAdPlayer;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/** The base of in-stream video adapters, which the SDK loads by class name. */
public abstract class CustomMediaVideoAdapter {
    public interface LoadListener {
        void onAdCacheLoaded(BaseAd... ads);

        void onAdLoadError(String code, String message);
    }

    public interface ImpressionListener {
        void onMediaVideoAdStart();
        void onMediaVideoAdEnd();
        void onMediaVideoAllAdEnd();
        void onMediaVideoAdPause();
        void onMediaVideoAdResume();
        void onMediaVideoAdClick();
        void onMediaVideoAdTapped();
        void onMediaVideoAdSkiped();
        void onMediaVideoAdProgress(float currentTime, double totalTime);
        void onMediaVideoAdPlayError(String code, String message);
    }

    public interface IMAEventListener {
        void onEvent(Object event);
    }

    protected LoadListener mLoadListener;
    protected ImpressionListener mImpressionListener;
    protected IMAEventListener mOnIMAEventListener;
    protected ATVideoAdPlayer mATVideoAdPlayer;
    protected ATMediaVideoConfig mATMediaVideoConfig;
    protected Object mContentProgressProvider;
    protected final Queue<Object> mRecordAdEventQueue = new LinkedList<>();
    protected boolean mNeedInterceptBreakAdEvent;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras);
    public abstract void destory();
    public abstract String getNetworkName();
    public abstract String getNetworkPlacementId();
    public abstract String getNetworkSDKVersion();
    public abstract boolean isAdReady();

    protected void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void notifyATLoadFail(String code, String message) {
        if (mLoadListener != null) mLoadListener.onAdLoadError(code, message);
    }
}

package com.anythink.network.googleima;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.mediavideo.api.ATMediaVideoConfig;
import com.anythink.mediavideo.unitgroup.api.CustomMediaVideoAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import n4.b_2;
import n4.c_2;
import n4.d_2;
import n4.e_2;
import n4.g_2;
import n4.h_2;
import n4.i_2;
import n4.j_2;
import n4.k_2;
import n4.l_2;
import n4.s_2;
import n4.t_2;
import n4.u_2;

/**
 * Adapter that loads a VAST or VMAP tag and forwards load, play and progress events to the
 * mediation listeners.
 */
public class GoogleATMediaVideoAdapter extends CustomMediaVideoAdapter {
    private static final String TAG = "GoogleATMediaVideoAdapter";

    protected ViewGroup adContainer;


    h_2 adsLoader;
    i_2 adsManager;
    s_2 sdkFactory;
    o4.d_2 adPlayer;
    private String placementId;
    private String adTagUrl;
    private final String vastType = "VAST";
    private final String vmapType = "VMAP";
    private long vastLoadTimeout = 0;

    String videoType = "VAST";
    int errorCount = 0;

    @Override
    public void destory() {
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }

    @Override
    public String getNetworkName() {
        return GoogleATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return GoogleATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Becomes true as soon as an adsManager is received, which is before the LOADED event for
        // a VAST tag.
        return adsManager != null;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        // The container is built before validation, so it exists even when the load fails early.
        adContainer = new FrameLayout(context.getApplicationContext());

        if (mATVideoAdPlayer == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "ATVideoPlayer is empty");
            }
            return;
        }

        // The server-supplied tag is kept as placementId before buildTagUrl rewrites adTagUrl.
        adTagUrl = ATInitMediation.getStringFromMap(serviceExtras, "unit_id");

        if (TextUtils.isEmpty(adTagUrl)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "AdTagUrl is empty");
            }
            return;
        }
        placementId = adTagUrl;

        // A missing video_type means VAST; only the exact string "VMAP" selects VMAP handling.
        videoType = ATInitMediation.getStringFromMap(serviceExtras, "video_type", vastType);

        vastLoadTimeout = ATInitMediation.getLongFromMap(serviceExtras, "internal_vast_load_timeout", 0);


        buildTagUrl(serviceExtras);

        // The request is posted to the main thread, and any Throwable it raises is reported as a
        // load failure.
        postOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    requestAd(context.getApplicationContext(), adTagUrl);
                } catch (Throwable e) {
                    notifyATLoadFail("", "IMA requestAd with exception " + e.getMessage());
                }
            }
        });
    }

    /**
     * Joins the entries as key=value pairs separated by "&", in HashMap iteration order and
     * without URL encoding. Example: head "h" with {iu=a, rdp=1} gives "h?iu=a&rdp=1" or
     * "h?rdp=1&iu=a". An empty map still appends "?". If anything throws, adTagUrl keeps its
     * previous value.
     */
    private void spliceTagUrl(String url, HashMap<String, Object> stringObjectHashMap) {

        try {
            Iterator iterator = stringObjectHashMap.entrySet().iterator();

            String extraUrl = "";

            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                String key = (String) mapEntry.getKey();
                Object value = mapEntry.getValue();
                if (TextUtils.isEmpty(extraUrl)) {
                    extraUrl = key + "=" + value;
                } else {
                    extraUrl = extraUrl + "&" + key + "=" + value;
                }

            }
            log("SpliceUrl:" + extraUrl);

            adTagUrl = url + "?" + extraUrl;

            log("final tag url:" + adTagUrl);

        } catch (Throwable throwable) {
            if (ATSDK.isNetworkLogDebug())
                throwable.printStackTrace();
        }

    }

    /**
     * Static wrapper so code outside this class can use the private debug log.
     */
    static void logDebug(String msg) {
        log(msg);
    }

    /**
     * Callers must run this on the main thread and set adTagUrl first.
     */
    private void requestAd(final Context context, String adTagUrl) {
        adPlayer = new GoogleATAdPlayerAdapter(context, mATVideoAdPlayer);
        b_2 adDisplayContainer = s_2.a(adContainer, adPlayer);
        sdkFactory = s_2.f();
        t_2 sdkSettings = sdkFactory.e();

        if (mATMediaVideoConfig != null) {
            sdkSettings.setDebugMode(mATMediaVideoConfig.isEnableDebugMode());

            if (!TextUtils.isEmpty(mATMediaVideoConfig.getSettingLanguage())) {
                sdkSettings.setLanguage(mATMediaVideoConfig.getSettingLanguage());
            }

            sdkSettings.setAutoPlayAdBreaks(mATMediaVideoConfig.isAutoPlay());
        }
        adsLoader = sdkFactory.b(context, sdkSettings, adDisplayContainer);
        adsLoader.b(new h_2.a_2() {
            public final void onAdsManagerLoaded(j_2 adsManagerLoadedEvent) {
                adsManager = adsManagerLoadedEvent.a();
                if (adsManager == null) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "AdsManager return empty");
                    }
                    return;
                }
                adsManager.a(new d_2.a_2() {
                    public final void onAdError(d_2 adErrorEvent) {
                        // Any play error is counted. While errorCount is non-zero, the COMPLETED
                        // and ALL_ADS_COMPLETED callbacks are withheld, and nothing in this class
                        // resets the count.
                        errorCount++;

                        if (adsManager != null) {
                            adsManager.d();
                        }

                        if (mImpressionListener != null) {

                            if (adErrorEvent != null && adErrorEvent.getError() != null) {
                                c_2 adError = adErrorEvent.getError();
                                mImpressionListener.onMediaVideoAdPlayError(adError.a() + "", adError.getMessage());
                            } else {
                                mImpressionListener.onMediaVideoAdPlayError("", "AdsManager show fail with error");
                            }

                        }


                    }
                });
                adsManager.h(adEventListener);

                k_2 r_s = sdkFactory.c();

                // Preload is on for every non-VMAP tag. For VMAP it follows the config, and stays
                // off when there is no config.
                r_s.f((mATMediaVideoConfig != null ? mATMediaVideoConfig.isEnablePreload() : false) || !TextUtils.equals(videoType, vmapType));

                // A custom UI element set is passed only when a config exists and does not hide
                // the countdown. Otherwise nothing is set here.
                if (mATMediaVideoConfig == null || mATMediaVideoConfig.isHideUICountDown()) {
                } else {
                    Set uiElements = new HashSet<>();
                    uiElements.add(u_2.b);
                    r_s.c(uiElements);
                }

                // Without a config the timeout falls back to 8000.
                r_s.d(mATMediaVideoConfig != null ? mATMediaVideoConfig.getLoadVideoTimeout() : 8000);

                r_s.e(-1.0);


                adsManager.g(r_s);

                // VMAP is reported as loaded here, as soon as the manager is set up. VAST waits
                // for the LOADED event in adEventListener, so each type reports exactly one
                // success.
                if (mLoadListener != null && TextUtils.equals(videoType, vmapType)) {
                    mLoadListener.onAdCacheLoaded(new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayer));
                }

            }
        });
        // Errors from the loader go to the load listener. Errors after the manager exists go to
        // the impression listener.
        adsLoader.a(new d_2.a_2() {
            public final void onAdError(d_2 adErrorEvent) {

                if (mLoadListener != null) {

                    if (adErrorEvent != null && adErrorEvent.getError() != null) {
                        c_2 adError = adErrorEvent.getError();
                        mLoadListener.onAdLoadError(adError.a() + "", adError.getMessage());
                    } else {
                        mLoadListener.onAdLoadError("", "AdsLoader load fail");
                    }

                }

            }
        });

        // A manager left over from an earlier load on this adapter is destroyed before a new
        // request starts.
        if (adsManager != null) {
            adsManager.destroy();
        }

        l_2 r = sdkFactory.d();
        r.a(adTagUrl);

        if (mATMediaVideoConfig != null) {
            r.i(mATMediaVideoConfig.isVideoMute());
        }


        // Only a provider that implements o4.c_2 is consulted. Otherwise a fixed o4.e_2 value is
        // returned.
        r.b(new o4.c_2() {
            public final o4.e_2 getContentProgress() {
                if (mContentProgressProvider != null && mContentProgressProvider instanceof o4.c_2) {
                    return ((o4.c_2) mContentProgressProvider).getContentProgress();
                }
                return o4.e_2.c;
            }
        });


        // r is handed to the loader last, after both listeners are attached and r is fully
        // configured.
        adsLoader.c(r);

    }


    private static void log(String msg) {
        if (ATSDK.isNetworkLogDebug())
            Log.i(TAG, msg);
    }

    /**
     * Receives every event from adsManager. It first decides whether to forward the event to
     * mOnIMAEventListener, then maps it onto the impression and load callbacks.
     */
    protected e_2.a_2 adEventListener = new e_2.a_2() {
        public final void onAdEvent(e_2 adEvent) {
            // Holding the queue lock keeps the interception check and the enqueue together.
            // Break-related events are queued instead of forwarded while
            // mNeedInterceptBreakAdEvent is set. All other types are always forwarded.
            synchronized (mRecordAdEventQueue) {
                boolean canNotifyEvent = true;
                switch (adEvent.getType()) {
                    case LOADED:
                    case LOG:
                    case CONTENT_RESUME_REQUESTED:
                    case AD_BREAK_READY:
                    case AD_BREAK_FETCH_ERROR:
                        if (mNeedInterceptBreakAdEvent) {
                            mRecordAdEventQueue.offer(adEvent);
                        }

                        canNotifyEvent = !mNeedInterceptBreakAdEvent;
                        break;
                }


                if (mOnIMAEventListener != null && canNotifyEvent) {
                    mOnIMAEventListener.onEvent(adEvent);
                }
            }

            // Every event type except AD_PROGRESS is written to the debug log.
            if (adEvent.getType() != e_2.b_2.AD_PROGRESS) {
                logDebug("onAdEvent: " + adEvent.getType());
            }


            float currentTime = 0;

            switch (adEvent.getType()) {
                case LOADED:

                    // Only VAST reports success here. VMAP has already reported in
                    // onAdsManagerLoaded.
                    if (mLoadListener != null) {
                        // VMAP ads are reported as loaded once the AdsManager is ready
                        if (!TextUtils.equals(videoType, vmapType)) {
                            mLoadListener.onAdCacheLoaded(new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayer));
                        }
                    }
                    break;

                case ALL_ADS_COMPLETED:

                    if (mImpressionListener != null && errorCount == 0) {
                        mImpressionListener.onMediaVideoAllAdEnd();
                    }
                    break;

                case AD_BREAK_FETCH_ERROR:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdPlayError("", "onAdEvent: AD_BREAK_FETCH_ERROR");
                    }
                    break;


                case TAPPED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdTapped();
                    }
                    break;

                case LOG:
                    break;
                case STARTED:

                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdStart();
                    }

                    break;
                case PAUSED:

                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdPause();
                    }

                    break;


                case RESUMED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdResume();
                    }

                    break;
                case CLICKED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdClick();
                    }
                    break;

                case COMPLETED:

                    if (mImpressionListener != null && errorCount == 0) {
                        mImpressionListener.onMediaVideoAdEnd();
                    }

                    break;

                case SKIPPED:
                    if (mImpressionListener != null) {
                        mImpressionListener.onMediaVideoAdSkiped();
                    }

                    break;
                case CONTENT_PAUSE_REQUESTED:
                case CONTENT_RESUME_REQUESTED:
                    break;

                case AD_BREAK_READY: {
                    break;
                }
                case AD_PROGRESS:
                    if (adsManager != null) {

                        g_2 adProgress = adsManager.e();
                        double totalTime;
                        if (adProgress != null) {
                            totalTime = adProgress.getDuration();
                            currentTime = (float) adProgress.getCurrentTime();
                        } else {
                            totalTime = 0;
                            currentTime = 0;
                        }

                        // fall back to the ad progress when the current time is not yet known
                        if (currentTime <= 0) {
                            o4.e_2 videoProgressUpdate = adsManager.getAdProgress();

                            if (videoProgressUpdate != null) {
                                currentTime = (float) videoProgressUpdate.a();
                            }

                        }


                        if (mImpressionListener != null) {
                            mImpressionListener.onMediaVideoAdProgress(currentTime, totalTime);
                        }


                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void addListeners() {
        adsLoader.b(new h_2.a_2() {
            public final void onAdsManagerLoaded(j_2 adsManagerLoadedEvent) {
                adsManager = adsManagerLoadedEvent.a();
                if (adsManager == null) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "AdsManager return empty");
                    }
                    return;
                }
                adsManager.a(new d_2.a_2() {
                    public final void onAdError(d_2 adErrorEvent) {
                        errorCount++;

                        if (adsManager != null) {
                            adsManager.d();
                        }

                        if (mImpressionListener != null) {

                            if (adErrorEvent != null && adErrorEvent.getError() != null) {
                                c_2 adError = adErrorEvent.getError();
                                mImpressionListener.onMediaVideoAdPlayError(adError.a() + "", adError.getMessage());
                            } else {
                                mImpressionListener.onMediaVideoAdPlayError("", "AdsManager show fail with error");
                            }

                        }


                    }
                });
                adsManager.h(adEventListener);

                k_2 r_s = sdkFactory.c();

                r_s.f((mATMediaVideoConfig != null ? mATMediaVideoConfig.isEnablePreload() : false) || !TextUtils.equals(videoType, vmapType));

                if (mATMediaVideoConfig == null || mATMediaVideoConfig.isHideUICountDown()) {
                } else {
                    Set uiElements = new HashSet<>();
                    uiElements.add(u_2.b);
                    r_s.c(uiElements);
                }

                r_s.d(mATMediaVideoConfig != null ? mATMediaVideoConfig.getLoadVideoTimeout() : 8000);

                r_s.e(-1.0);


                adsManager.g(r_s);

                if (mLoadListener != null && TextUtils.equals(videoType, vmapType)) {
                    mLoadListener.onAdCacheLoaded(new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayer));
                }

            }
        });
        adsLoader.a(new d_2.a_2() {
            public final void onAdError(d_2 adErrorEvent) {

                if (mLoadListener != null) {

                    if (adErrorEvent != null && adErrorEvent.getError() != null) {
                        c_2 adError = adErrorEvent.getError();
                        mLoadListener.onAdLoadError(adError.a() + "", adError.getMessage());
                    } else {
                        mLoadListener.onAdLoadError("", "AdsLoader load fail");
                    }

                }

            }
        });

    }


    /**
     * Splits the original tag at "?", parses its query into a map, adds config params and privacy
     * flags, then rebuilds adTagUrl. If no head part is found, adTagUrl stays as given.
     */
    private void buildTagUrl(Map<String, Object> serviceExtras) {
        try {
            String orgTagUrl = adTagUrl;


            String headUrl = "";


            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            try {

                String[] splitUrlStrings = orgTagUrl.split("\\?");

                if (splitUrlStrings.length >= 2) {
                    headUrl = splitUrlStrings[0];
                    stringObjectHashMap = parseQuery(splitUrlStrings[1], stringObjectHashMap);
                } else if (splitUrlStrings.length > 0) {
                    headUrl = splitUrlStrings[0];
                }

            } catch (Throwable e) {
                if (ATSDK.isNetworkLogDebug())
                    e.printStackTrace();
            }

            // Config params are trimmed and override same-named keys from the tag. A non-String
            // key or value throws and stops the remaining entries, but earlier ones are kept.
            if (mATMediaVideoConfig != null && mATMediaVideoConfig.getUrlTagParams() != null) {
                try {
                    Iterator iterator = mATMediaVideoConfig.getUrlTagParams().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry) iterator.next();
                        String key = (String) mapEntry.getKey();
                        String value = (String) mapEntry.getValue();

                        stringObjectHashMap.put(key.trim(), value.trim());


                    }
                } catch (Throwable throwable) {
                    if (ATSDK.isNetworkLogDebug())
                        throwable.printStackTrace();
                }
            }

            // Privacy flags are added after config params, so they win over same-named config
            // keys.
            if (ATInitMediation.getBooleanFromMap(serviceExtras, "app_ccpa_switch")) {
                stringObjectHashMap.put("rdp", 1);

            }


            if (ATInitMediation.getBooleanFromMap(serviceExtras, "app_coppa_switch")) {
                stringObjectHashMap.put("tfcd", 1);
            }

            // gdpr_consent defaults to true, so a missing key adds no npa flag.
            if (!ATInitMediation.getBooleanFromMap(serviceExtras, "gdpr_consent", true)) {
                stringObjectHashMap.put("npa", 1);
            }


            if (!TextUtils.isEmpty(headUrl)) {
                spliceTagUrl(headUrl, stringObjectHashMap);
            }

        } catch (Throwable e) {

        }

    }


    /**
     * Adds each pair to the given map and returns it. A later duplicate key overwrites an earlier
     * one. A pair without "=" is stored with an empty value, so "a&b=2" gives {a="", b="2"}.
     */
    private static HashMap<String, Object> parseQuery(String query, HashMap<String, Object> stringObjectHashMap) {
        String[] paramPairs = query.split("&");
        for (int i = 0; i < paramPairs.length; i++) {
            String key = "";
            String value = "";
            String[] split = paramPairs[i].split("=");

            if (split.length >= 2) {
                key = split[0];
                value = split[1];
            } else if (split.length > 0) {
                key = split[0];
            }


            stringObjectHashMap.put(key, value);
        }

        Log.i(TAG, "splitUrl stringObjectHashMap: " + stringObjectHashMap);

        return stringObjectHashMap;
    }
}

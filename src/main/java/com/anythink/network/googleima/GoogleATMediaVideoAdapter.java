/*
 * Loads video ads through the Google IMA SDK for the mediation layer and turns IMA callbacks into
 * load and impression callbacks. loadCustomNetworkAd checks the player and tag URL, then
 * buildTagUrl rewrites the URL by merging its query, config parameters and privacy flags. It then
 * posts requestAd to the main thread, which builds the display container, settings and loader,
 * attaches listeners and sends the request. videoType, isLoadResultNotified, errorCount and
 * adsManager are shared by the listeners. They decide whether an error is a load failure or a play
 * error and when loading is reported: VMAP as soon as the manager exists, VAST on the LOADED
 * event.
 */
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

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;

public class GoogleATMediaVideoAdapter extends CustomMediaVideoAdapter {
    /**
     * Log tag used by log and by parseQuery.
     */
    private static final String TAG = "GoogleATMediaVideoAdapter";

    /**
     * Recreated on every load with the application context; handed both to the IMA display
     * container and to each GoogleATMediaVideoBaseAd.
     */
    protected ViewGroup adContainer;


    /**
     * Replaced on every requestAd; the previous loader is released first.
     */
    AdsLoader adsLoader;
    /**
     * Set when the loader delivers a manager and cleared on destroy or on a VAST load-phase error;
     * isAdReady depends only on this field.
     */
    AdsManager adsManager;
    ImaSdkFactory sdkFactory;
    VideoAdPlayer adPlayer;
    private String placementId;
    /**
     * Holds the raw unit_id at first; buildTagUrl and spliceTagUrl then overwrite it with the
     * rebuilt URL that the request uses.
     */
    private String adTagUrl;
    private final String vastType = "VAST";
    private final String vmapType = "VMAP";
    private long vastLoadTimeout = 0;

    /**
     * Only an exact "VMAP" takes the VMAP path; any other value, including an unknown type,
     * follows the VAST rules.
     */
    String videoType = "VAST";
    /**
     * Incremented by every manager error that is reported as a play error. Once it is non-zero,
     * COMPLETED and ALL_ADS_COMPLETED are no longer forwarded, and nothing in this class resets
     * it.
     */
    int errorCount = 0;
    /**
     * Reset by requestAd. It becomes true on the first LOADED event or the first VAST manager
     * error, and it decides whether a later manager error counts as a load failure or a play
     * error.
     */
    private boolean isLoadResultNotified = false;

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
        return adsManager != null;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        // Created before any check, so a container exists even when the load fails early.
        adContainer = new FrameLayout(context.getApplicationContext());

        // Checked first because requestAd wraps this player in GoogleATAdPlayerAdapter.
        if (mATVideoAdPlayer == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "ATVideoPlayer is empty");
            }
            return;
        }

        adTagUrl = ATInitMediation.getStringFromMap(serviceExtras, "unit_id");

        if (TextUtils.isEmpty(adTagUrl)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "AdTagUrl is empty");
            }
            return;
        }
        // Captured before buildTagUrl, so the placement id stays the unmodified unit_id.
        placementId = adTagUrl;

        // Defaults to "VAST" when the key is absent.
        videoType = ATInitMediation.getStringFromMap(serviceExtras, "video_type", vastType);

        vastLoadTimeout = ATInitMediation.getLongFromMap(serviceExtras, "internal_vast_load_timeout", 0);


        // Must run before the Runnable, which reads the rewritten adTagUrl field when it executes.
        buildTagUrl(serviceExtras);

        postOnMainThread(new Runnable() {

            @Override
            public void run() {
                // Any throwable from building or requesting with the SDK is turned into a single
                // load failure.
                try {
                    requestAd(context.getApplicationContext(), adTagUrl);
                } catch (Throwable e) {
                    notifyATLoadFail("", "IMA requestAd with exception " + e.getMessage());
                }
            }
        });
    }

    private void spliceTagUrl(String url, HashMap<String, Object> stringObjectHashMap) {

        try {
            Iterator iterator = stringObjectHashMap.entrySet().iterator();

            String extraUrl = "";

            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                String key = (String) mapEntry.getKey();
                Object value = mapEntry.getValue();
                // Only the first pair is written without a leading &.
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
     * Package-private, so other classes in this package can use the debug-gated log.
     */
    static void logDebug(String msg) {
        log(msg);
    }

    private void requestAd(final Context context, String adTagUrl) {
        // Sets up the whole IMA pipeline in one fixed order. Settings come from
        // mATMediaVideoConfig or the SDK defaults, then any previous loader is released, the
        // notify flag is reset and a new loader is created. Loaded and error listeners are
        // attached before any previous manager is destroyed and the request is sent, so no
        // callback of the new request is missed.
        adPlayer = new GoogleATAdPlayerAdapter(context, mATVideoAdPlayer);
        AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayer);
        sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings sdkSettings = sdkFactory.createImaSdkSettings();

        if (mATMediaVideoConfig != null) {
            // Applied only when a config exists; otherwise the SDK settings stay as created.
            sdkSettings.setDebugMode(mATMediaVideoConfig.isEnableDebugMode());

            if (!TextUtils.isEmpty(mATMediaVideoConfig.getSettingLanguage())) {
                sdkSettings.setLanguage(mATMediaVideoConfig.getSettingLanguage());
            }

            sdkSettings.setAutoPlayAdBreaks(mATMediaVideoConfig.isAutoPlay());
        }
        // Releases a loader left from an earlier load on this adapter before replacing it.
        if (adsLoader != null) {
            adsLoader.release();
        }
        // Cleared before the new loader exists, so this load can report its own result.
        isLoadResultNotified = false;
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, adDisplayContainer);
        adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                adsManager = adsManagerLoadedEvent.getAdsManager();
                if (adsManager == null) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "AdsManager return empty");
                    }
                    return;
                }
                adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    public final void onAdError(AdErrorEvent adErrorEvent) {
                        // This is a load failure only for VAST before any result was reported. The
                        // manager is then destroyed, so isAdReady turns false, and the error goes
                        // to mLoadListener once.
                        if (!isLoadResultNotified && !TextUtils.equals(videoType, vmapType)) {
                            isLoadResultNotified = true;
                            if (adsManager != null) {
                                adsManager.destroy();
                                adsManager = null;
                            }
                            if (mLoadListener != null) {
                                if (adErrorEvent != null && adErrorEvent.getError() != null) {
                                    AdError adError = adErrorEvent.getError();
                                    mLoadListener.onAdLoadError(adError.getErrorCodeNumber() + "", adError.getMessage());
                                } else {
                                    mLoadListener.onAdLoadError("", "AdsManager load fail");
                                }
                            }
                            return;
                        }
                        // Otherwise, for example a VMAP error in the middle of a break, errorCount
                        // goes from 0 to 1 and the current break is discarded. The error becomes a
                        // play error, and later COMPLETED and ALL_ADS_COMPLETED events are
                        // suppressed.
                        errorCount++;

                        if (adsManager != null) {
                            adsManager.discardAdBreak();
                        }

                        if (mImpressionListener != null) {

                            if (adErrorEvent != null && adErrorEvent.getError() != null) {
                                AdError adError = adErrorEvent.getError();
                                mImpressionListener.onMediaVideoAdPlayError(adError.getErrorCodeNumber() + "", adError.getMessage());
                            } else {
                                mImpressionListener.onMediaVideoAdPlayError("", "AdsManager show fail with error");
                            }

                        }


                    }
                });
                // The same shared adEventListener serves every manager this adapter loads.
                adsManager.addAdEventListener(adEventListener);

                AdsRenderingSettings r_s = sdkFactory.createAdsRenderingSettings();

                // Preloading is always on for VAST; for VMAP it follows isEnablePreload and is off
                // when there is no config.
                r_s.setEnablePreloading((mATMediaVideoConfig != null ? mATMediaVideoConfig.isEnablePreload() : false) || !TextUtils.equals(videoType, vmapType));

                // The countdown element is set only when a config exists and does not ask to hide
                // it; otherwise the UI elements are left unset.
                if (mATMediaVideoConfig == null || mATMediaVideoConfig.isHideUICountDown()) {
                } else {
                    Set uiElements = new HashSet<>();
                    uiElements.add(UiElement.COUNTDOWN);
                    r_s.setUiElements(uiElements);
                }

                // Without a config the video load timeout is 8000 ms.
                r_s.setLoadVideoTimeout(mATMediaVideoConfig != null ? mATMediaVideoConfig.getLoadVideoTimeout() : 8000);

                r_s.setPlayAdsAfterTime(-1.0);


                // Called after both manager listeners are attached, so they receive the events it
                // produces.
                adsManager.init(r_s);

                // VMAP reports the ad as cached here, right after init; VAST waits for the LOADED
                // event in adEventListener.
                if (mLoadListener != null && TextUtils.equals(videoType, vmapType)) {
                    mLoadListener.onAdCacheLoaded(new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayer));
                }

            }
        });
        // Errors from the loader go to the load listener. Manager errors before a VAST ad is
        // reported loaded also go there; later ones go to the impression listener.
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            // Loader errors always go to the load listener, whatever isLoadResultNotified or
            // videoType hold.
            public final void onAdError(AdErrorEvent adErrorEvent) {

                if (mLoadListener != null) {

                    if (adErrorEvent != null && adErrorEvent.getError() != null) {
                        AdError adError = adErrorEvent.getError();
                        mLoadListener.onAdLoadError(adError.getErrorCodeNumber() + "", adError.getMessage());
                    } else {
                        mLoadListener.onAdLoadError("", "AdsLoader load fail");
                    }

                }

            }
        });

        // Drops a manager from an earlier load, so isAdReady stays false until the new request
        // delivers one.
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        // The adTagUrl parameter here is the field value passed in by loadCustomNetworkAd, that
        // is, the rebuilt URL.
        AdsRequest r = sdkFactory.createAdsRequest();
        r.setAdTagUrl(adTagUrl);

        if (mATMediaVideoConfig != null) {
            r.setAdWillPlayMuted(mATMediaVideoConfig.isVideoMute());
        }


        // Only a provider that implements ContentProgressProvider is consulted. Otherwise a fixed VideoProgressUpdate value is
        // returned.
        r.setContentProgressProvider(new ContentProgressProvider() {
            public final VideoProgressUpdate getContentProgress() {
                if (mContentProgressProvider != null && mContentProgressProvider instanceof ContentProgressProvider) {
                    return ((ContentProgressProvider) mContentProgressProvider).getContentProgress();
                }
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
        });


        // Asynchronous: the result arrives only through the listeners attached above.
        adsLoader.requestAds(r);

    }


    /**
     * Writes only when network debug logging is on.
     */
    private static void log(String msg) {
        if (ATSDK.isNetworkLogDebug())
            Log.i(TAG, msg);
    }

    /**
     * Handles each event in two passes. First, under the queue's lock, it forwards the event to
     * mOnIMAEventListener; while mNeedInterceptBreakAdEvent is set, five break-related types are
     * queued instead of forwarded. Second, it maps the event to load or impression callbacks, and
     * this pass runs whether or not the event was queued.
     */
    protected AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {
        public final void onAdEvent(AdEvent adEvent) {
            // Holding the queue's lock keeps the flag check, the queueing and the forwarding of
            // one event as a single step.
            synchronized (mRecordAdEventQueue) {
                boolean canNotifyEvent = true;
                switch (adEvent.getType()) {
                    case LOADED:
                    case LOG:
                    case CONTENT_RESUME_REQUESTED:
                    case AD_BREAK_READY:
                    case AD_BREAK_FETCH_ERROR:
                        // For example, with interception on, AD_BREAK_READY is queued and withheld
                        // from mOnIMAEventListener, and it still reaches the second switch.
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

            // AD_PROGRESS is left out of the debug log; every other type is logged.
            if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                logDebug("onAdEvent: " + adEvent.getType());
            }


            float currentTime = 0;

            switch (adEvent.getType()) {
                case LOADED:

                    if (mLoadListener != null) {
                        // VMAP ads are reported as loaded once the AdsManager is ready
                        if (!TextUtils.equals(videoType, vmapType) && !isLoadResultNotified) {
                            mLoadListener.onAdCacheLoaded(new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayer));
                        }
                    }
                    // Set even for VMAP or with no load listener, so any later manager error is
                    // treated as a play error.
                    isLoadResultNotified = true;
                    break;

                case ALL_ADS_COMPLETED:

                    // Suppressed once any manager error was counted in this adapter's lifetime.
                    if (mImpressionListener != null && errorCount == 0) {
                        mImpressionListener.onMediaVideoAllAdEnd();
                    }
                    break;

                case AD_BREAK_FETCH_ERROR:
                    // Reported as a play error even when the same event was queued by the
                    // interception above.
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
                    // Progress is reported only while a manager exists, and times are given in
                    // seconds.
                    if (adsManager != null) {

                        AdProgressInfo adProgress = adsManager.getAdProgressInfo();
                        double totalTime;
                        if (adProgress != null) {
                            // When there is no progress info, both times stay 0.
                            totalTime = adProgress.getDuration();
                            currentTime = (float) adProgress.getCurrentTime();
                        } else {
                            totalTime = 0;
                            currentTime = 0;
                        }

                        // fall back to the ad progress when the current time is not yet known
                        if (currentTime <= 0) {
                            VideoProgressUpdate videoProgressUpdate = adsManager.getAdProgress();

                            if (videoProgressUpdate != null) {
                                // For example, 2500 ms gives 2.5 s; if this is also unavailable,
                                // the current time stays 0.
                                currentTime = videoProgressUpdate.getCurrentTimeMs() / 1000f;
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
        // Attaches the same loaded and error handling as requestAd, except that every manager
        // error counts as a play error, with no load-phase check.
        adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                adsManager = adsManagerLoadedEvent.getAdsManager();
                if (adsManager == null) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "AdsManager return empty");
                    }
                    return;
                }
                adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    public final void onAdError(AdErrorEvent adErrorEvent) {
                        // Here the error is counted and sent to the impression listener even
                        // during loading.
                        errorCount++;

                        if (adsManager != null) {
                            adsManager.discardAdBreak();
                        }

                        if (mImpressionListener != null) {

                            if (adErrorEvent != null && adErrorEvent.getError() != null) {
                                AdError adError = adErrorEvent.getError();
                                mImpressionListener.onMediaVideoAdPlayError(adError.getErrorCodeNumber() + "", adError.getMessage());
                            } else {
                                mImpressionListener.onMediaVideoAdPlayError("", "AdsManager show fail with error");
                            }

                        }


                    }
                });
                adsManager.addAdEventListener(adEventListener);

                AdsRenderingSettings r_s = sdkFactory.createAdsRenderingSettings();

                r_s.setEnablePreloading((mATMediaVideoConfig != null ? mATMediaVideoConfig.isEnablePreload() : false) || !TextUtils.equals(videoType, vmapType));

                if (mATMediaVideoConfig == null || mATMediaVideoConfig.isHideUICountDown()) {
                } else {
                    Set uiElements = new HashSet<>();
                    uiElements.add(UiElement.COUNTDOWN);
                    r_s.setUiElements(uiElements);
                }

                r_s.setLoadVideoTimeout(mATMediaVideoConfig != null ? mATMediaVideoConfig.getLoadVideoTimeout() : 8000);

                r_s.setPlayAdsAfterTime(-1.0);


                adsManager.init(r_s);

                if (mLoadListener != null && TextUtils.equals(videoType, vmapType)) {
                    mLoadListener.onAdCacheLoaded(new GoogleATMediaVideoBaseAd(adsManager, adsLoader, adContainer, TextUtils.equals(videoType, vmapType), (GoogleATAdPlayerAdapter) adPlayer));
                }

            }
        });
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            public final void onAdError(AdErrorEvent adErrorEvent) {

                if (mLoadListener != null) {

                    if (adErrorEvent != null && adErrorEvent.getError() != null) {
                        AdError adError = adErrorEvent.getError();
                        mLoadListener.onAdLoadError(adError.getErrorCodeNumber() + "", adError.getMessage());
                    } else {
                        mLoadListener.onAdLoadError("", "AdsLoader load fail");
                    }

                }

            }
        });

    }


    private void buildTagUrl(Map<String, Object> serviceExtras) {
        try {
            String orgTagUrl = adTagUrl;


            String headUrl = "";


            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            try {

                String[] splitUrlStrings = orgTagUrl.split("\\?");

                // With no ?, the whole URL becomes the head and the map starts empty.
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

            // Config keys and values are trimmed and overwrite equal keys from the URL. A
            // non-String entry throws and ends the loop, keeping the entries already added.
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

            // rdp is added when the CCPA switch is on, and tfcd below when the COPPA switch is on;
            // both are set to 1.
            if (ATInitMediation.getBooleanFromMap(serviceExtras, "app_ccpa_switch")) {
                stringObjectHashMap.put("rdp", 1);

            }


            if (ATInitMediation.getBooleanFromMap(serviceExtras, "app_coppa_switch")) {
                stringObjectHashMap.put("tfcd", 1);
            }

            // gdpr_consent defaults to true, so npa=1 is added only when the flag is present and
            // false.
            if (!ATInitMediation.getBooleanFromMap(serviceExtras, "gdpr_consent", true)) {
                stringObjectHashMap.put("npa", 1);
            }


            // An empty head, such as from a URL that starts with ?, leaves adTagUrl as the
            // unmodified unit_id.
            if (!TextUtils.isEmpty(headUrl)) {
                spliceTagUrl(headUrl, stringObjectHashMap);
            }

        } catch (Throwable e) {

        }

    }


    private static HashMap<String, Object> parseQuery(String query, HashMap<String, Object> stringObjectHashMap) {
        // Splits at each & and then at the first = only. For example, "a=1&b&c=x=y" gives {a="1",
        // b="", c="x=y"}. A duplicated key keeps its last value, and an empty segment is stored
        // under the key "".
        String[] paramPairs = query.split("&");
        for (int i = 0; i < paramPairs.length; i++) {
            String key = "";
            String value = "";
            String[] split = paramPairs[i].split("=", 2);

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

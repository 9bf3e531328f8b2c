// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.network.googleima;

import android.content.Context;
import com.anythink.mediavideo.api.ATVideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import java.util.ArrayList;
import java.util.List;

/** Hands IMA's player calls to the app's player; the app's player here has nothing to play. */
public class GoogleATAdPlayerAdapter implements VideoAdPlayer {
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();

    public GoogleATAdPlayerAdapter(Context context, ATVideoAdPlayer player) {
    }

    @Override public void loadAd(AdMediaInfo info, AdPodInfo podInfo) {}
    @Override public void playAd(AdMediaInfo info) {}
    @Override public void pauseAd(AdMediaInfo info) {}
    @Override public void stopAd(AdMediaInfo info) {}
    @Override public void release() { callbacks.clear(); }
    @Override public void addCallback(VideoAdPlayerCallback callback) { callbacks.add(callback); }
    @Override public void removeCallback(VideoAdPlayerCallback callback) { callbacks.remove(callback); }
    @Override public VideoProgressUpdate getAdProgress() { return VideoProgressUpdate.VIDEO_TIME_NOT_READY; }
    @Override public int getVolume() { return 100; }
}

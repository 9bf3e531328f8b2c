// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.mediavideo.api;

import java.util.Map;

/** The app's settings for in-stream video ads. */
public class ATMediaVideoConfig {
    public boolean enableDebugMode;
    public String settingLanguage;
    public boolean autoPlay = true;
    public boolean enablePreload;
    public boolean hideUICountDown;
    public int loadVideoTimeout = 8000;
    public boolean videoMute;
    public Map<String, String> urlTagParams;

    public boolean isEnableDebugMode() { return enableDebugMode; }
    public String getSettingLanguage() { return settingLanguage; }
    public boolean isAutoPlay() { return autoPlay; }
    public boolean isEnablePreload() { return enablePreload; }
    public boolean isHideUICountDown() { return hideUICountDown; }
    public int getLoadVideoTimeout() { return loadVideoTimeout; }
    public boolean isVideoMute() { return videoMute; }
    public Map<String, String> getUrlTagParams() { return urlTagParams; }
}

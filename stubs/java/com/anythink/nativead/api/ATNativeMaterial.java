// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

public interface ATNativeMaterial {
    String getTitle();
    String getDescriptionText();
    String getIconImageUrl();
    String getCallToActionText();
    String getMainImageUrl();
    String getAdChoiceIconUrl();
    String getAdFrom();
    String getDomain();
    View getAdIconView();
    View getCallToActionButton();
    View getAdLogoView();
    View getAdMediaView(FrameLayout container);
    int getMainImageHeight();
    int getMainImageWidth();
    List<String> getImageUrlList();
    Bitmap getAdLogo();
    AdvertiserInfoOperate getAdvertiserInfoOperate();

    interface AdvertiserInfoOperate {
        void showAdvertiserInfoDialog(View anchor, boolean fromNative);
    }
}

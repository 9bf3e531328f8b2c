// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

public class ATNativePrepareExInfo {
    public void setTitleView(View v) {}
    public void setDescView(View v) {}
    public void setIconView(View v) {}
    public void setCtaView(View v) {}
    public void setMainImageView(View v) {}
    public void setAdLogoView(View v) {}
    public void setAdFromView(View v) {}
    public void setCloseView(View v) {}
    public void setDomainView(View v) {}
    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {}
    public void setClickViewList(List<View> views) {}
    public void setCreativeClickViewList(List<View> views) {}
}

// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.nativead.api;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) { super(context); }

    public ATNativeImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setImage(String url) {
        if (url != null) setImageURI(Uri.parse(url));
    }
}

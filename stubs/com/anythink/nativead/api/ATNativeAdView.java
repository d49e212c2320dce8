// Stand-in for the AnyThink SDK (replaces com.anythink.nativead.api.ATNativeAdView; ads are not rebuilt).
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public void destory() {
        removeAllViews();
    }
}

// Stand-in for the AnyThink SDK (replaces com.anythink.nativead.api.ATNativeDislikeListener; ads are not rebuilt).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}

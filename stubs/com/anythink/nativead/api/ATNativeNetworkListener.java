// Stand-in for the AnyThink SDK (replaces com.anythink.nativead.api.ATNativeNetworkListener; ads are not rebuilt).
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}

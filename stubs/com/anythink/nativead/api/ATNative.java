// Stand-in for the AnyThink SDK (replaces com.anythink.nativead.api.ATNative; ads are not rebuilt).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.List;
import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * This stub ignores the extras, whereas the AnyThink SDK applies a native ad's local extras to
     * its requests.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return StandInAds.status(placementId);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return StandInAds.validCaches(placementId);
    }

    public void makeAdRequest() {
        StandInAds.load(placementId, new StandInAds.LoadListener() {
            @Override
            public void onLoaded() {
                listener.onNativeAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    // Takes one cached ad, or null when none is cached.
    public NativeAd getNativeAd() {
        ATAdInfo ad = StandInAds.take(placementId);
        return ad == null ? null : new NativeAd(context, ad);
    }
}

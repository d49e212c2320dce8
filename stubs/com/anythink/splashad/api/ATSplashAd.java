// Stand-in for the AnyThink SDK (replaces com.anythink.splashad.api.ATSplashAd; ads are not rebuilt): show puts
// a placeholder into the container until its close is tapped. Loads answer at once, so there is no timeout.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.List;
import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The map is dropped in this stub, while the AnyThink SDK keeps these local extras and passes
     * them to the ad networks when loading.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return StandInAds.status(placementId);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return StandInAds.validCaches(placementId);
    }

    public void loadAd() {
        StandInAds.load(placementId, new StandInAds.LoadListener() {
            @Override
            public void onLoaded() {
                if (listener != null) listener.onAdLoaded(false);
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo ad = StandInAds.take(placementId);
        if (ad == null) return;
        View[] block = new View[1];
        block[0] = StandInAds.placeholder(activity,
                () -> {
                    if (listener != null) listener.onAdClick(ad);
                },
                () -> {
                    container.removeView(block[0]);
                    if (listener != null) listener.onAdDismiss(ad, null);
                });
        container.addView(block[0], new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAds.post(() -> {
            if (listener != null) listener.onAdShow(ad);
        });
    }

    public void onDestory() {
        listener = null;
    }
}

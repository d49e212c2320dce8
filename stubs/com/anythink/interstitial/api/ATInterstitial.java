// Stand-in for the AnyThink SDK (replaces com.anythink.interstitial.api.ATInterstitial; ads are not rebuilt):
// show lays a placeholder over the activity's content until its close is tapped.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.List;
import java.util.Map;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * This stub ignores the extras, whereas the AnyThink SDK applies an interstitial's local
     * extras to its loads.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return StandInAds.status(placementId);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return StandInAds.validCaches(placementId);
    }

    public void load() {
        StandInAds.load(placementId, new StandInAds.LoadListener() {
            @Override
            public void onLoaded() {
                if (listener != null) listener.onInterstitialAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo ad = StandInAds.take(placementId);
        if (ad == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] block = new View[1];
        block[0] = StandInAds.placeholder(activity,
                () -> {
                    if (listener != null) listener.onInterstitialAdClicked(ad);
                },
                () -> {
                    content.removeView(block[0]);
                    if (listener != null) listener.onInterstitialAdClose(ad);
                });
        content.addView(block[0], new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAds.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(ad);
        });
    }
}

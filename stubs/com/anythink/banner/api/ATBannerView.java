// Stand-in for the AnyThink SDK (replaces com.anythink.banner.api.ATBannerView; ads are not rebuilt): a load
// caches a placeholder ad for the placement; while attached and shown the view shows a cached one (a loading
// view takes its own ad before it reports the load, and is ready while it holds one).
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.List;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo shownAd;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * This stub ignores the extras, whereas the AnyThink SDK applies a banner's local extras, such
     * as its size, to the load.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        ATAdStatusInfo status = StandInAds.status(placementId);
        return new ATAdStatusInfo(status.isLoading(), status.isReady() || shownAd != null);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return StandInAds.validCaches(placementId);
    }

    /**
     * This stub never calls onBannerAutoRefreshed or onBannerAutoRefreshFail, unlike the AnyThink
     * SDK, whose banners can refresh themselves.
     */
    public void loadAd() {
        StandInAds.load(placementId, new StandInAds.LoadListener() {
            @Override
            public void onLoaded() {
                showIfAttached();
                if (listener != null) listener.onBannerLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) listener.onBannerFailed(error);
            }
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        shownAd = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfAttached();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        showIfAttached();
    }

    private void showIfAttached() {
        if (shownAd != null || listener == null || placementId == null || !isAttachedToWindow() || !isShown()) return;
        ATAdInfo ad = StandInAds.take(placementId);
        if (ad == null) return;
        shownAd = ad;
        View block = StandInAds.placeholder(getContext(),
                () -> {
                    if (listener != null) listener.onBannerClicked(ad);
                },
                () -> {
                    removeAllViews();
                    if (listener != null) listener.onBannerClose(ad);
                });
        addView(block, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        StandInAds.post(() -> {
            if (listener != null) listener.onBannerShow(ad);
        });
    }
}

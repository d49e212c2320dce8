// Stand-in for the AnyThink SDK (replaces com.anythink.nativead.api.NativeAd; ads are not rebuilt): the renderer
// draws the ad; its media view is a placeholder whose close reports the close button; prepare reports the show.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAds;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(Context context, ATAdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        adView = view;
        View adContent = renderer.createView(context, 0);
        renderer.renderAdView(adContent, new CustomNativeAd(() -> StandInAds.placeholder(context, null, () -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, adInfo);
        })));
        if (adContent.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContent.getParent()).removeView(adContent);
        }
        view.removeAllViews();
        view.addView(adContent);
    }

    /**
     * This stub ignores layoutParams and posts the impression at once, whereas the AnyThink SDK
     * reports it when the ad view is actually shown.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onAdClicked(view, adInfo);
            });
        }
        StandInAds.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}

// Stand-in for the AnyThink SDK (not a class of the real SDK; ads are not rebuilt): the per-placement ad cache
// and the placeholder view that the stand-in ad classes share. No network.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInAds {
    private static final Map<String, Integer> readyAds = new HashMap<>();
    private static final Map<String, Integer> loadingAds = new HashMap<>();

    public interface LoadListener {
        void onLoaded();

        void onFailed(AdError error);
    }

    private StandInAds() {
    }

    public static ATAdStatusInfo status(String placementId) {
        return new ATAdStatusInfo(count(loadingAds, placementId) > 0, count(readyAds, placementId) > 0);
    }

    public static List<ATAdInfo> validCaches(String placementId) {
        List<ATAdInfo> caches = new ArrayList<>();
        for (int i = 0; i < count(readyAds, placementId); i++) {
            caches.add(new ATAdInfo(placementId));
        }
        return caches;
    }

    // Before ATSDK.init the load fails; after it one ad is cached for the placement. The answer comes on the
    // main thread.
    public static void load(String placementId, LoadListener listener) {
        boolean initialized = ATSDK.isInitialized();
        loadingAds.put(placementId, count(loadingAds, placementId) + 1);
        post(() -> {
            loadingAds.put(placementId, count(loadingAds, placementId) - 1);
            if (!initialized) {
                listener.onFailed(new AdError("-1", "ATSDK.init has not been called"));
                return;
            }
            readyAds.put(placementId, count(readyAds, placementId) + 1);
            listener.onLoaded();
        });
    }

    // Takes one cached ad for showing, or null when none is cached.
    public static ATAdInfo take(String placementId) {
        int ready = count(readyAds, placementId);
        if (ready == 0) {
            return null;
        }
        readyAds.put(placementId, ready - 1);
        return new ATAdInfo(placementId);
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    // A solid block with the word "Ad"; the "×" in its corner closes it.
    public static View placeholder(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout block = new FrameLayout(context);
        block.setBackgroundColor(0xFF607D8B);
        block.setMinimumHeight(120);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        block.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 12, 24, 12);
        close.setContentDescription("Close ad");
        close.setOnClickListener(v -> onClose.run());
        block.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (onClick != null) {
            block.setOnClickListener(v -> onClick.run());
        }
        return block;
    }

    private static int count(Map<String, Integer> counts, String placementId) {
        Integer count = counts.get(placementId);
        return count == null ? 0 : count;
    }
}

// Stand-in for the AnyThink SDK (replaces com.anythink.nativead.unitgroup.api.CustomNativeAd; ads are not
// rebuilt): its media view is the stand-in's placeholder block.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import java.util.function.Supplier;

public class CustomNativeAd {
    private final Supplier<View> mediaView;

    public CustomNativeAd(Supplier<View> mediaView) {
        this.mediaView = mediaView;
    }

    public View getAdMediaView(Object... args) {
        return mediaView.get();
    }
}

// Stand-in for the AnyThink SDK (replaces com.anythink.splashad.api.IATSplashEyeAd; ads are not rebuilt).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
    void destroy();
}

// Stand-in for the AnyThink SDK (replaces com.anythink.core.api.ATSDK; ads are not rebuilt): no network,
// it only records the settings; loads fail until init has been called.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    private static boolean initialized;
    private static boolean networkLogDebug;
    private static boolean directDownload;
    private static final Map<String, Object> customMap = new HashMap<>();
    private static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        initialized = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    // Stand-in only: the real SDK takes this per load in the local extra "ad_click_confirm_status".
    public static void setDirectDownload(boolean open) {
        directDownload = open;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap.clear();
        customMap.putAll(map);
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> map) {
        placementCustomMaps.put(placementId, new HashMap<>(map));
    }

    static boolean isInitialized() {
        return initialized;
    }
}

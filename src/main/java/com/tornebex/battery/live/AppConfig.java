/*
 * Holds the app's fixed build constants: a debug switch, application id, build type, flavor,
 * channel name, version code and name, an analytics key and a run of reserved string slots. Every
 * field is a static final primitive or string literal, so Java inlines each value into the code
 * that reads it, and a change only takes effect once those callers are recompiled.
 */
package com.tornebex.battery.live;

public final class AppConfig {

    /**
     * Constant false, so any code guarded by if (isDebug) never runs in this build.
     */
    public static final boolean isDebug = false;

    /**
     * 包名
     */
    public static final String applicationId = "com.tornebex.battery.live";

    public static final String buildType = "release";

    public static final String flavor = "xiaomi";

    public static final int versionCode = 10000;

    public static final String versionName = "1.0.0";

    public static final String reservedG = "";

    public static final String channelName = "xiaomi";

    public static final String reservedI = "";

    public static final String reservedJ = "";

    public static final String reservedK = "";

    public static final String reservedL = "";

    public static final String reservedM = "";

    public static final String reservedN = "";

    public static final String reservedO = "";

    public static final String reservedP = "";

    public static final String reservedQ = "";

    public static final String reservedR = "";

    public static final String reservedS = "";

    public static final String reservedT = "";

    public static final String reservedU = "";

    public static final String analyticsAppKey = "YOUR_ANALYTICS_APP_KEY";

    public static final String reservedW = "";
}

// Stand-in for the Baidu Map SDK, used because Maven Central does not serve it.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

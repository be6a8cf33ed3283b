/*
 * Reads the SSID of the current Wi-Fi connection through the application context's WifiManager. A
 * missing manager, missing connection info or missing SSID all become an empty string.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {
    /**
     * 当前 Wi-Fi 名称，没有时返回 ""
     */
    public static String getNetName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Android reports "<unknown ssid>" when the name is unavailable. Treating it like null
        // lets callers check only for an empty result.
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        return ssid;
    }
}

/*
 * Reads application meta-data values from the manifest as strings, using a context stored by init,
 * which must run first.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class AppInfoUtils {
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context when one exists, so a static field does not hold an
        // Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * 从不返回 null，没有该项时返回 ""
     */
    public static String metadata(String key) {
        // Any exception, including the NullPointerException when init was never called, is caught
        // and printed, and the method returns "".
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                if (value != null) {
                    // Non-string values are turned into text, so an integer entry 5 returns "5".
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

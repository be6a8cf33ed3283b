/*
 * Holds one global, mutable debug flag, which is false until some caller sets it.
 */
package com.hc.friendtrack.utils;

public class LogUtils {
    public static boolean isDebug;
}

// Stand-in for the JPush Android SDK, used because Maven Central does not serve it.
package cn.jpush.android.api;

import android.content.Context;

/**
 * 推送接口：记录初始化、调试模式和别名。自定义消息以广播到达应用：
 * action ACTION_MESSAGE_RECEIVED，包名为应用包名，附带 EXTRA_TITLE / EXTRA_MESSAGE。
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static volatile boolean inited;
    private static volatile String alias;

    public static void init(Context context) {
        if (context != null) {
            inited = true;
        }
    }

    /**
     * Empty here, whereas the JPush SDK switches its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static boolean isInited() {
        return inited;
    }

    public static String getAlias() {
        return alias;
    }
}

/*
 * Screen navigation helpers. Pages outside this module open through ARouter paths, and this
 * module's friend screens open through explicit Intents started from the application context.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.friendtrack.App;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.activity.family.FamilyActivity;
import com.hc.friendtrack.ui.activity.family.FamilyLocationActivity;

/**
 * 页面跳转：本模块的页面用 Intent，其他模块的页面用 ARouter 路由
 */
public class JumpUtils {
    public static final String NEW_MESSAGE = "/main/newMessage";
    public static final String PAY = "/pay/pay";
    public static final String MINE = "/mine/mine";
    public static final String MOVING_PATH = "/track/movingPath";
    public static final String HOME_HELP = "/help/homeHelp";
    public static final String PLAY_ALARM = "/help/playAlarm";
    public static final String HEALTH_REMINDER = "/help/healthReminder";
    public static final String VOICE_MEMO = "/help/voiceMemo";
    public static final String BODY_FAT = "/help/bodyFat";
    public static final String BODY_SURFACE = "/help/bodySurface";

    public static void goNewMessage(boolean isHaveFriend) {
        // The target reads the flag from the "isHaveFriend" extra.
        ARouter.getInstance().build(NEW_MESSAGE).withBoolean("isHaveFriend", isHaveFriend).navigation();
    }

    public static void goPay() {
        ARouter.getInstance().build(PAY).navigation();
    }

    public static void goMine() {
        ARouter.getInstance().build(MINE).navigation();
    }

    public static void goMovingPath(String username) {
        // The friend's user name goes in the "username" extra.
        ARouter.getInstance().build(MOVING_PATH).withString("username", username).navigation();
    }

    public static void goHomeHelp() {
        ARouter.getInstance().build(HOME_HELP).navigation();
    }

    public static void goPlayAlarm() {
        ARouter.getInstance().build(PLAY_ALARM).navigation();
    }

    public static void goHealthReminder() {
        ARouter.getInstance().build(HEALTH_REMINDER).navigation();
    }

    public static void goVoiceMemo() {
        ARouter.getInstance().build(VOICE_MEMO).navigation();
    }

    public static void goBodyFat() {
        ARouter.getInstance().build(BODY_FAT).navigation();
    }

    public static void goBodySurface() {
        ARouter.getInstance().build(BODY_SURFACE).navigation();
    }

    // 当前的 Application（App.getContext() 只保存第一次 onCreate 的 context）
    private static Context context() {
        // Prefers App.getInstance(), the current Application, and falls back to App.getContext().
        return App.getInstance() != null ? App.getInstance() : App.getContext();
    }

    public static void goFamily() {
        Context context = context();
        Intent intent = new Intent(context, FamilyActivity.class);
        // The flag is needed because the start comes from an application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goFamilyLocation(QueryFriendRes.PageInfoBean.ListBean listBean) {
        Context context = context();
        Intent intent = new Intent(context, FamilyLocationActivity.class);
        // Passed as Serializable under "listBean"; FamilyLocationActivity must read the same key.
        intent.putExtra("listBean", listBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通过系统分享发送位置
     */
    public static void goLocationShare(String address) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, address);
        // The chooser, not the plain ACTION_SEND intent, gets the new-task flag because it is the
        // intent being started.
        Intent chooser = Intent.createChooser(intent, "分享位置");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(chooser);
    }
}

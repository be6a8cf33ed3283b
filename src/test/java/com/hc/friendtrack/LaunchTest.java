/*
 * Checks the app's start, the settings that APPConfig reads back from stored values, and where the
 * home screen's taps lead. Each test writes raw preferences through SPUtils.setParam or the base
 * class's helpers, then asserts what APPConfig or the application returns. In this way it pins the
 * defaults and parsing rules of the stored login JSON.
 */
package com.hc.friendtrack;

import android.content.Intent;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hc.friendtrack.ui.activity.family.FamilyActivity;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1, 12 and 17: the app's start, its settings and the navigation taps on home. */
public class LaunchTest extends AppTestCase {

    @Test
    public void launchAfterTheFirstStartsTheSdks() {
        // Only after first_enter is stored as false does a further onCreate bring up the location
        // service, the map SDK with GCJ02 coordinates, and JPush.
        assertNull("first launch: no SDK yet", App.getInstance().locationService);
        SPUtils.setParam("first_enter", false);
        app.onCreate();
        assertNotNull(App.getInstance().locationService);
        assertTrue(SDKInitializer.isInitialized());
        assertEquals(CoordType.GCJ02, SDKInitializer.getCoordType());
        assertTrue(JPushInterface.isInited());
    }

    @Test
    public void tollNeedsChargeConfigAndACityThatIsNotFree() {
        assertFalse("no login", APPConfig.isToll());
        SPUtils.setParam("logininfo", "{\"userVo\":{}}");
        assertFalse("no config", APPConfig.isToll());
        assertEquals("", APPConfig.getWXpayId());
        // storeLogin(1, 0) is the least login that turns charging on, and a stored is_city_free of
        // true turns it off again.
        storeLogin(1, 0);
        assertTrue(APPConfig.isToll());
        SPUtils.setParam("is_city_free", true);
        assertFalse(APPConfig.isToll());
    }

    @Test
    public void vipOnlyWhileTheExpiryIsAhead() {
        assertFalse("no login", APPConfig.isVip());
        // The second storeLogin argument acts as an expiry in milliseconds: one minute ahead
        // counts as VIP, while an expiry taken at the moment of the call already does not.
        storeLogin(1, System.currentTimeMillis() + 60_000);
        assertTrue(APPConfig.isVip());
        storeLogin(1, System.currentTimeMillis());
        assertFalse(APPConfig.isVip());
    }

    @Test
    public void payPromptAndPayFlagsReadTheStoredLogin() {
        assertEquals("0", APPConfig.getPayPrompt());
        assertEquals("", APPConfig.getQQ());
        SPUtils.setParam("logininfo", "{\"userVo\":{\"map\":{\"isPayPrompt\":null},\"config\":"
                + "{\"isAlipay\":1,\"isWchat\":0,\"wxAppid\":\"wx1\",\"kfqq\":\"\"}}}");
        // An explicit null isPayPrompt comes back as null, not the "0" default seen above, and the
        // flags map 1 to true and 0 to false.
        assertNull(APPConfig.getPayPrompt());
        assertTrue(APPConfig.isShowAlipay());
        assertFalse(APPConfig.isShowWxPay());
        assertEquals("wx1", APPConfig.getWXpayId());
        assertEquals("", APPConfig.getQQ());
    }

    @Test
    public void clearResetsTheCredentialsButKeepsTheLogin() {
        signIn(ME);
        storeLogin(1, System.currentTimeMillis() + 60_000);
        SPUtils.setParam("savetime", 5L);
        APPConfig.clear();
        assertEquals("", APPConfig.getUserName());
        // savetime reads back 0, not the 1L default, so clear writes zero rather than removing the
        // key, while the token and the VIP expiry survive.
        assertEquals(0L, SPUtils.getParam("savetime", 1L));
        assertEquals("token-" + ME, APPConfig.getToken());
        assertTrue(APPConfig.isVip());
    }

    @Test
    public void homeTapsHandOverToTheirScreens() {
        signIn(ME);
        MainActivity home = launchHome();
        click(home.tvFamilyMore);
        Intent family = nextStarted();
        assertEquals(FamilyActivity.class.getName(), family.getComponent().getClassName());
        // Parallel arrays: the view at ids[i] must lead to paths[i], so both need the same length
        // and order.
        int[] ids = {R.id.iv_more_setting, R.id.tv_help_more, R.id.iv_alarm, R.id.rl_helper3, R.id.rl_helper4, R.id.rl_helper5, R.id.rl_helper6};
        String[] paths = {JumpUtils.MINE, JumpUtils.HOME_HELP, JumpUtils.PLAY_ALARM, JumpUtils.HEALTH_REMINDER, JumpUtils.VOICE_MEMO, JumpUtils.BODY_FAT, JumpUtils.BODY_SURFACE};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            assertTrue(paths[i], toast().contains("Path = [" + paths[i] + "]"));
        }
    }

    @Test
    public void trackIsGatedByPermissionAndVip() {
        signIn(ME);
        storeLogin(1, 0);
        MainActivity home = launchHome();
        // With a login whose expiry is 0, the first tap asks for location permission. Once
        // permission is granted, the tap leads to the pay path, and only with an expiry ahead does
        // it lead to the moving path.
        click(home.ivQueryTrack);
        assertNotNull("permission dialog first", dialog().findViewById(R.id.tv_ok));
        dialog().dismiss();
        grantLocation();
        click(home.ivQueryTrack);
        assertTrue(toast().contains(JumpUtils.PAY));
        storeLogin(1, System.currentTimeMillis() + 60_000);
        click(home.ivQueryTrack);
        assertTrue(toast().contains(JumpUtils.MOVING_PATH));
    }
}

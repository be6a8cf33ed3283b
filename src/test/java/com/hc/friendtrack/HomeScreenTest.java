/*
 * Tests the home screen. Before each test ME is signed in and a Robolectric step-counter sensor is
 * added. Tests place the phone through the location and geocoder shadows, answer the permission
 * request by calling onRequestPermissionsResult directly, feed readings to the sensor listeners,
 * and set the Wi-Fi SSID and the channel. They then check the map, labels, dialogs, toasts,
 * started intents and the SPUtils keys is_city_free, savetime, step_day and step_base. comeBack
 * re-runs the screen's restart and resume work after the device state has changed.
 */
package com.hc.friendtrack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.hc.friendtrack.service.TimeService;
import com.hc.friendtrack.ui.activity.family.FamilyActivity;
import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.jpush.android.api.JPushInterface;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6, 11, 13, 14: home. */
public class HomeScreenTest extends AppTestCase {

    /**
     * One step-counter sensor per test. It is added to the SensorManager before each test and is
     * the source of every event that steps sends.
     */
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void signedInWithAStepCounter() {
        signIn(ME);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
    }

    private void beijing(double lat) {
        // The address line embeds the latitude, so the backend state and the share text show which
        // reading was used.
        placePhone(lat, 116.4, "北京市", "北京市", "长安街" + lat);
    }

    private static BaiduMap map(MainActivity home) {
        return ((MapView) home.findViewById(R.id.bmapView)).getMap();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static boolean cityFree() {
        return (boolean) SPUtils.getParam("is_city_free", false);
    }

    private static long savetime() {
        return (long) SPUtils.getParam("savetime", 0L);
    }

    private void wifi(String ssid) {
        // Sets the SSID that WifiManager.getConnectionInfo reports to the app.
        var info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private void answer(MainActivity home, int result) {
        // Reuses the request code of the app's own last request, so its callback accepts the
        // answer.
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(code, new String[]{ACCESS_FINE_LOCATION}, new int[]{result});
        idle();
    }

    @Test
    public void homeOpensAndAsksForLocationOnceTheMapLoads() {
        MainActivity home = launchHome();
        // The map starts in satellite mode, and the date label shows today.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map(home).getMapType());
        assertEquals(DateUtil.getToday(), text(home.tvTrackData));
        assertEquals("添加好友", text(home.tvAddFriendPrompt));
        assertEquals(View.GONE, home.llMapNo.getVisibility());
        // Launching also sets the push alias to the signed-in phone and starts TimeService.
        assertEquals(ME, JPushInterface.getAlias());
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // tv_ok in the explanation dialog triggers the system request for fine location.
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The position is placed before the grant is answered, so the centring check sees 39.9.
        beijing(39.9);
        answer(home, PERMISSION_GRANTED);
        assertEquals(39.9, map(home).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void tollLabelHuaweiNoticeAndFreeWifi() {
        // isCharge 1 on the huawei channel changes the add-friend prompt and shows llMapNo.
        storeLogin(1, 0);
        setChannel("huawei");
        MainActivity home = launchHome();
        assertEquals("定位手机", text(home.tvAddFriendPrompt));
        assertEquals(View.VISIBLE, home.llMapNo.getVisibility());
        // With the SSID vivo-free, a second launch marks the city free.
        wifi("vivo-free");
        launchHome();
        assertTrue(cityFree());
    }

    @Test
    public void refusalOpensAppSettingsXiaomiAsksOnce() {
        setChannel("xiaomi");
        MainActivity home = launchHome();
        click(dialog().findViewById(R.id.tv_ok));
        // After a denial, the dialog's tv_ok opens the app's details settings instead of asking
        // again.
        answer(home, PERMISSION_DENIED);
        click(dialog().findViewById(R.id.tv_ok));
        Intent settings = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.hc.friendtrack", settings.getDataString());
        // On xiaomi a later launch shows no dialog; switching the channel to oppo brings the
        // dialog back.
        launchHome();
        assertNull("xiaomi asks once", dialog());
        setChannel("oppo");
        launchHome();
        assertNotNull(dialog());
    }

    @Test
    public void diagnosticThenAFixCentresAndLocateReCentres() {
        grantLocation();
        var lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With location disabled, the launch toast starts with 定位失败 and the locate button answers
        // 请先定位.
        lm.setLocationEnabled(false);
        MainActivity home = launchHome();
        assertTrue(toast(), toast().startsWith("定位失败"));
        click(home.ivLocation);
        assertEquals("请先定位", toast());
        lm.setLocationEnabled(true);
        beijing(39.9);
        // Re-enabling location and resuming gives the screen a reading. The map is then moved
        // elsewhere at zoom 5, so the locate click can be seen to re-centre it at zoom 18 with one
        // overlay.
        comeBack();
        BaiduMap map = map(home);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31, 121)).zoom(5).build()));
        click(home.ivLocation);
        assertEquals(39.9, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertEquals(1, map.getOverlays().size());
    }

    private void steps(float... values) {
        for (float v : values) {
            // Sends each value as a separate event, so StepUtil's listener sees them in order and
            // keeps the last one.
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                    .sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{v}).build());
        }
    }

    @Test
    public void aFixUploadsAndShowsTodaysSteps() {
        beijing(39.9);
        MainActivity home = launchHome();
        await(() -> backend.state().contains("长安街39.9"));
        // The first reading, 1000, becomes today's base, so 1250 - 1000 = 250 shows after comeBack
        // refreshes the label.
        steps(1000, 1250);
        comeBack();
        assertEquals("250", text(home.tvStep));
    }

    @Test
    public void uploadNeedsTenMinutesAndThirtyMetres() {
        beijing(39.9);
        launchHome();
        // The first reading saves an upload time.
        long first = savetime();
        assertTrue(first > 0);
        // 39.91 is about 1.1 km north, but it comes within ten minutes, so savetime stays the
        // same.
        beijing(39.91);
        comeBack();
        assertEquals("1 km within 10 min", first, savetime());
        // Backdating by 11 minutes passes the time check, but 39.9002 is only about 0.0002 × 111
        // km ≈ 22 m from 39.9, so nothing is uploaded.
        long old = first - 11 * 60_000;
        SPUtils.setParam("savetime", old);
        beijing(39.9002);
        comeBack();
        assertEquals("22 m", old, savetime());
        // 39.91 passes both checks, so a newer savetime is written.
        beijing(39.91);
        comeBack();
        assertTrue(savetime() > old);
    }

    @Test
    public void stepsRebaseOnANewDayAndAfterAReboot() {
        // The stale day with base 10 makes the first reading, 5000, the new base, so 5100 shows
        // 100. Later, 30 is below base 5000, as after a reboot, so the base becomes 30 and 50
        // shows 20.
        SPUtils.setParam("step_day", "2000-01-01");
        SPUtils.setParam("step_base", 10f);
        beijing(39.9);
        MainActivity home = launchHome();
        steps(5000, 5100);
        comeBack();
        assertEquals("100", text(home.tvStep));
        steps(30, 50);
        comeBack();
        assertEquals("20", text(home.tvStep));
    }

    @Test
    public void weatherShowsForTheCity() {
        beijing(39.9);
        MainActivity home = launchHome();
        // Weather arrives asynchronously; the wait ends when the temperature label reads 12°.
        await(() -> text(home.tvTemperature).equals("12°"));
    }

    @Test
    public void freeCityShowsHelpWhoseCancelClosesTheApp() {
        // A Shanghai placement with isCharge 1 sets is_city_free, keeps the default prompt and
        // shows a help dialog whose cancel finishes the activity.
        storeLogin(1, 0);
        placePhone(31.2, 121.5, "上海市", "上海市", "陆家嘴");
        MainActivity home = launchHome();
        await(() -> dialog() != null);
        assertTrue(cityFree());
        assertEquals("添加好友", text(home.tvAddFriendPrompt));
        click(dialog().findViewById(R.id.tv_cancel));
        assertTrue(home.isFinishing());
    }

    private boolean cityFreeAt(String province, String city) {
        // Starts from true so that each call shows whether this launch cleared the flag.
        SPUtils.setParam("is_city_free", true);
        placePhone(23.1, 113.3, province, city, city);
        launchHome();
        await(() -> dialog() != null); // the help dialog follows the charge answer
        dialog().dismiss();
        return cityFree();
    }

    @Test
    public void chargeSettingAndWifiDecideTheFreeCity() {
        // Beijing and Guangzhou both clear the flag with no special Wi-Fi. The OPPO SSID stays set
        // and makes Beijing free.
        assertFalse("isCharge 1", cityFreeAt("北京市", "北京市"));
        assertFalse("no setting", cityFreeAt("广东省", "广州市"));
        wifi("OPPO");
        assertTrue(cityFreeAt("北京市", "北京市"));
    }

    @Test
    public void shareSendsTheAddressOnlyAfterAFix() {
        MainActivity home = launchHome();
        // Before any location is known, share only shows a toast.
        click(home.ivShare);
        assertEquals("请先进行定位才能分享位置", toast());
        beijing(39.9);
        comeBack();
        click(home.ivShare);
        // The chooser's EXTRA_INTENT holds an ACTION_SEND whose text is the geocoded address line.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("长安街39.9", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** DOWN, MOVEs, UP at ys. */
    private static void gesture(View v, float x, float... ys) {
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP and any in between are MOVE. All share x and
            // use downTime and eventTime 0.
            int action = i == 0 ? ACTION_DOWN : i < ys.length - 1 ? ACTION_MOVE : ACTION_UP;
            v.dispatchTouchEvent(obtain(0, 0, action, x, ys[i], 0));
        }
        idle();
    }

    @Test
    public void bottomBarPullSwapsTheHandleTapsStillWork() {
        MainActivity home = launchHome();
        View pull = home.ivBottomPull;
        // Dragging down from y 10 to 300 switches the handle to the pull image, and dragging up
        // from 300 to 10 switches it back to the slip image.
        gesture(home.bottombar, 50, 10, 300, 300);
        assertEquals(R.drawable.ic_main_bottom_pull, shadowOf(pull.getBackground()).getCreatedFromResId());
        gesture(home.bottombar, 50, 300, 10, 10);
        assertEquals(R.drawable.ic_main_bottom_slip, shadowOf(pull.getBackground()).getCreatedFromResId());
        // Maps tv_family_more's rect into bottombar coordinates, so a DOWN and UP at its centre
        // with no movement reaches it as a tap.
        Rect r = new Rect();
        home.tvFamilyMore.getDrawingRect(r);
        home.bottombar.offsetDescendantRectToMyCoords(home.tvFamilyMore, r);
        gesture(home.bottombar, r.centerX(), r.centerY(), r.centerY());
        assertEquals(FamilyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backMovesTheAppToTheBackground() {
        MainActivity home = launchHome();
        // Back moves the task to the background rather than finishing the activity.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }
}

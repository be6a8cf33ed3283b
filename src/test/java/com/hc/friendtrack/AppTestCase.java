/*
 * A Robolectric test harness for the app. Before each test it starts the backend server on the
 * port taken from the BASE_URL metadata, clears the shared agreement list and the geocoder answer,
 * and turns on ARouter debug mode. After each test it tears down every activity it launched.
 * Helpers sign a user in by writing SPUtils keys and set the location, channel and permissions
 * through Robolectric shadows. Others launch screens and drain the main looper so posted work has
 * run before any assertion. Query helpers read the latest dialog, the latest toast and the next
 * started activity.
 */
package com.hc.friendtrack;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The phone for the tests: the backend stand-in from its data file, the app, and what a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.CityGeocoder.class)
public abstract class AppTestCase {
    /**
     * The phone number most tests use as the signed-in user.
     */
    public static final String ME = "13800000001";

    /** The device's geocoder answers with the address a test places the phone at. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so placePhone sets it and startPhone resets it for each test. An empty list
         * means the geocoder finds no address.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns the same list whatever coordinates or maxResults are asked for.
            return addresses;
        }
    }

    protected Application app;
    /** The backend stand-in, fresh from its data file for each test. */
    protected BackendServer backend;
    /**
     * Each controller created by launch, in launch order. comeBack uses the last one, and
     * closeActivities tears every one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startPhone() {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's BASE_URL metadata so that the app's requests reach this
        // server.
        backend = BackendServer.start(URI.create(AppInfoUtils.metadata("BASE_URL")).getPort());
        // Constant.agreeList is static and would otherwise keep entries from the previous test.
        Constant.agreeList.clear();
        CityGeocoder.addresses = Collections.emptyList();
        // a route without a screen here shows ARouter's "no route" toast naming the path
        ARouter.openDebug();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            // Activities already destroyed, for example by the app finishing them, are skipped
            // rather than driven through the lifecycle again.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected void signIn(String phone) {
        // Writes username and token directly, with the token built from the phone number, so no
        // login screen is involved.
        SPUtils.setParam("username", phone);
        SPUtils.setParam("token", "token-" + phone);
    }

    /** The stored login with its charge config and VIP expiry: only tests write it. */
    protected void storeLogin(int isCharge, long expireTime) {
        // Example: storeLogin(1, 0) gives isCharge 1 with expiry 0, which the tests use as an
        // expired VIP. storeLogin(1, now + 60000) sets an expiry one minute ahead.
        SPUtils.setParam("logininfo", "{\"userVo\":{\"config\":{\"isCharge\":" + isCharge
                + "},\"productFeature\":{\"expireTime\":" + expireTime + "}}}");
    }

    protected void setChannel(String channel) {
        // Edits the installed package's metadata in place, so any later read of UMENG_CHANNEL sees
        // the new value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
    }

    protected void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected void placePhone(double lat, double lon, String province, String city, String addressLine) {
        // Grants permission first so the app is allowed to read the placed position.
        grantLocation();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setAddressLine(0, addressLine);
        // Every reverse-geocoding call now answers with this single address, whatever the
        // coordinates.
        CityGeocoder.addresses = Collections.singletonList(address);
    }

    protected MainActivity launchHome() {
        // Uses the package manager's launcher intent, so MainActivity starts the way a launcher
        // would start it.
        return launch(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible. The controller is kept so
        // teardown can destroy it later.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        // Drains work posted during startup so the returned activity has handled it.
        idle();
        return controller.get();
    }

    /** The user leaves the last opened screen and comes back to it (onStop, onRestart, onStart, onResume). */
    protected void comeBack() {
        // Needs at least one launched screen; with none, get(-1) throws IndexOutOfBoundsException.
        controllers.get(controllers.size() - 1).pause().stop().restart().resume();
        idle();
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected void await(BooleanSupplier condition) {
        // Five-second deadline. Each pass drains the main looper and then sleeps 10 ms so
        // background threads can post their replies.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends both the loop and the test.
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        // Runs every task already due on the main looper, such as callbacks posted by clicks or
        // network replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one has been dismissed. dialogText then
        // throws NullPointerException.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Text of the most recent toast, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        // Each call consumes one recorded start and returns null once none remain.
        return shadowOf(app).getNextStartedActivity();
    }
}

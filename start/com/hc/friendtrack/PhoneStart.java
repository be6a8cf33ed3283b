/*
 * Runs the app once on a simulated phone and reports what its home screen shows. It starts
 * BackendServer on the port of the app's BASE_URL metadata. The phone system property can seed a
 * returning signed-in user, and lat, lon, province, city and address can seed a last known
 * location and geocoded address. MainActivity is then launched from the launcher intent. After
 * about three seconds of idling, it prints the visible texts, the toasts and the showing dialogs,
 * and writes the screen to target/home.png.
 */
package com.hc.friendtrack;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.net.URI;
import java.util.Collections;
import java.util.Locale;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start program (not a test; `mvn test` does not run it, see README): the backend stand-in on
 * loopback, then the app on a Robolectric phone as the launcher starts it, then what the home
 * screen shows, printed, and target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppTestCase.CityGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Using BASE_URL's own port points the app's requests at this server. If a server already
        // runs on that port, start only reloads the data file.
        BackendServer.start(URI.create(AppInfoUtils.metadata("BASE_URL")).getPort());
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            // a phone that has run the app before, signed in as `phone`: the next launch starts the app again
            SPUtils.setParam("username", phone);
            SPUtils.setParam("token", "token-" + phone);
            SPUtils.setParam("first_enter", false);
            app.onCreate();
        }
        String lat = System.getProperty("lat", "");
        if (!lat.isEmpty()) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(lat));
            // lon defaults to 0 when only lat is given.
            location.setLongitude(Double.parseDouble(System.getProperty("lon", "0")));
            location.setTime(System.currentTimeMillis());
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
            Address address = new Address(Locale.CHINA);
            // The province, city and address properties have no default, so an unset one stays
            // null. The single address goes to the CityGeocoder shadow registered in @Config.
            address.setAdminArea(System.getProperty("province"));
            address.setLocality(System.getProperty("city"));
            address.setAddressLine(0, System.getProperty("address"));
            AppTestCase.CityGeocoder.addresses = Collections.singletonList(address);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // 150 passes of 20 ms give about three seconds, and each idle runs the main-thread tasks
        // posted in the meantime.
        for (int i = 0; i < 150; i++) { // three seconds for the backend's answers
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println("== home screen: visible texts ==");
        printTexts(activity.getWindow().getDecorView());
        System.out.println("== toasts ==");
        for (Toast toast : shadowOf(app).getShownToasts()) {
            // Toast text is read from the shadow's text field. The Object cast makes the generic
            // getField resolve to println(Object).
            System.out.println((Object) ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        System.out.println("== dialogs ==");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                printTexts(dialog.getWindow().getDecorView());
                System.out.println("--");
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out size, and the NATIVE graphics mode is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/home.png ==");
    }

    /**
     * Depth-first walk that stops at any view that is not VISIBLE, so nothing inside an invisible
     * or gone group is printed. Each TextView, subclasses included, prints only non-empty text.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

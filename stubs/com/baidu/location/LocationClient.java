// Stand-in for the Baidu Location SDK, used because Maven Central does not serve it.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端：位置来自 Android LocationManager（最新的 last known fix，没有则等一次更新），
 * 需要地址时用 Geocoder 反查，结果在主线程交给所有监听者。坐标不做 WGS84 -> GCJ02/BD09 转换。
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean busy;
    private boolean waiting;
    private final Runnable locateTask = this::locate;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stopWaiting();
            if (started) {
                deliver(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only the address and GPS flags of the option are read here; the coordinate type is stored
     * but never applied, unlike the real SDK, which returns coordinates in the type set on the
     * option.
     */
    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * This stub gives a fixed string, while the real client reports the SDK's own version.
     */
    public String getVersion() {
        return "standin-android-location-1.0";
    }

    public boolean isStarted() {
        return started;
    }

    /** 每次 start 做一次定位（已有一次在进行中时忽略） */
    public void start() {
        started = true;
        if (!busy) {
            busy = true;
            main.post(locateTask);
        }
    }

    public void stop() {
        started = false;
        busy = false;
        main.removeCallbacks(locateTask);
        stopWaiting();
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            diagnose(BDLocation.TypeServerError, 8, "no location permission");
            return;
        }
        try {
            LocationManager lm = manager();
            List<String> providers = new ArrayList<>(lm.getProviders(true));
            if (!option.openGps) {
                providers.remove(LocationManager.GPS_PROVIDER);
            }
            if (providers.isEmpty()) {
                diagnose(BDLocation.TypeCriteriaException, 4, "no enabled location provider");
                return;
            }
            Location best = null;
            for (String p : providers) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            // 没有缓存的位置：在所有可用的 provider 上等第一次更新
            waiting = true;
            for (String p : providers) {
                lm.requestLocationUpdates(p, 0L, 0f, updateListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopWaiting();
            diagnose(BDLocation.TypeServerError, 8, "no location permission: " + e.getMessage());
        }
    }

    private void stopWaiting() {
        if (waiting) {
            waiting = false;
            try {
                manager().removeUpdates(updateListener);
            } catch (SecurityException ignored) {
            }
        }
    }

    private void diagnose(int locType, int diagnosticType, String message) {
        busy = false;
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onLocDiagnosticMessage(locType, diagnosticType, message);
        }
    }

    private void deliver(Location loc) {
        busy = false;
        BDLocation b = new BDLocation();
        boolean gps = LocationManager.GPS_PROVIDER.equals(loc.getProvider());
        b.locType = gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        b.locTypeDescription = gps ? "GPS定位成功" : "网络定位成功";
        b.latitude = loc.getLatitude();
        b.longitude = loc.getLongitude();
        long t = loc.getTime() > 0 ? loc.getTime() : System.currentTimeMillis();
        b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
        b.radius = loc.getAccuracy();
        b.hasAltitude = loc.hasAltitude();
        b.altitude = loc.getAltitude();
        b.speed = loc.getSpeed() * 3.6f; // m/s -> km/h
        b.direction = loc.getBearing();
        if (loc.getExtras() != null) {
            b.satelliteNumber = loc.getExtras().getInt("satellites");
        }
        if (option.isNeedAddress) {
            fillAddress(b);
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(b);
        }
    }

    private void fillAddress(BDLocation b) {
        List<Address> list;
        try {
            list = new Geocoder(context, Locale.getDefault()).getFromLocation(b.latitude, b.longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        Address a = list.get(0);
        b.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        b.country = a.getCountryName();
        b.countryCode = a.getCountryCode();
        b.province = a.getAdminArea();
        b.city = a.getLocality();
        b.district = a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea();
        b.street = a.getThoroughfare();
        b.streetNumber = a.getSubThoroughfare();
    }
}

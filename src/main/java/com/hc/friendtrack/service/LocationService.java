/*
 * Wraps the location client with a default option set up front. Listeners are added or removed
 * through it, and start and stop drive the client.
 */
package com.hc.friendtrack.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位 LocationClient 的封装
 */
public class LocationService {
    private final LocationClient client;
    /**
     * Built once by getDefaultLocationClientOption and then reused, so changes to the returned
     * object affect later callers.
     */
    private LocationClientOption mOption;

    public LocationService(Context context) {
        // Uses the application context when one exists, so the long-lived client does not hold an
        // Activity.
        client = new LocationClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            // A null listener is refused with false instead of reaching the client.
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public boolean unregisterListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.unRegisterLocationListener(listener);
        return true;
    }

    /**
     * A null option is ignored, so the current option stays in force.
     */
    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            client.setLocOption(option);
        }
    }

    /**
     * 默认参数：需要地址、打开 GPS、gcj02 坐标
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
            mOption.setCoorType("gcj02");
        }
        return mOption;
    }

    public String getSDKVersion() {
        return client.getVersion();
    }

    public void start() {
        // Calling start while the client already runs does nothing.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}

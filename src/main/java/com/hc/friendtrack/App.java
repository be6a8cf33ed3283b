/*
 * Application subclass that sets up process-wide helpers and exposes itself and its context
 * statically. Multidex is installed before onCreate. onCreate then initializes the app-info,
 * logging, routing and toast helpers. The map, location, analytics and push SDKs start there only
 * when "first_enter" is stored as false; otherwise initThreeSDK must be called later.
 */
package com.hc.friendtrack;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hc.friendtrack.service.LocationService;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.LogUtils;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {
    private static App app;
    private volatile static Context context;
    public LocationService locationService;

    public static Context getContext(){
        return context;
    }

    public static App getInstance(){
        return app;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        app=this;
        if (context==null){
            context=this;
        }
        AppInfoUtils.init(context);
        LogUtils.isDebug=BuildConfig.DEBUG;

        ARouter.init(this);
        ToastUtils.init(context);

        // The default of true means that on a first launch no SDK starts here, and locationService
        // stays null until initThreeSDK runs.
        boolean first= (boolean) SPUtils.getParam("first_enter",true);
        if (!first){
            initThreeSDK();
        }
    }

    public void initThreeSDK() {
        initMap();
        locationService = new LocationService(context);
        //预初始化
        UMConfigure.preInit(this,AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"));
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, "");


        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initMap() {
        try {
            SDKInitializer.initialize(getApplicationContext());

        }catch (Exception e){
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }
}

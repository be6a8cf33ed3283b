/*
 * Runs the home screen: a satellite map centred on the user's own position, a five-slot friend
 * grid, helper shortcuts, and dialogs driven by push events about friend and location requests.
 * initView registers the push alias, starts TimeService and sets up the map, initData builds the
 * grid and asks for the friend list, and initViewModel wires each LiveData result to a dialog, a
 * label or a stored flag. Location starts only after onMapLoaded or onStart finds permission
 * granted; mListener writes latitude, longitude, address and city, which currentLocation, the
 * share button and uploadLocation then read. Each valid fix triggers an upload check and then
 * stops the location service until the next startService call. EventBus subscribers turn push
 * events into dialogs, and they record accepted location requests in Constant.agreeList for the
 * grid's click handler.
 */
package com.hc.friendtrack;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.event.AddFriendEvent;
import com.hc.friendtrack.event.AskFriendLocationEvent;
import com.hc.friendtrack.event.DeleteFriendEvent;
import com.hc.friendtrack.event.HealthReminderEvent;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.service.LocationService;
import com.hc.friendtrack.service.TimeService;
import com.hc.friendtrack.ui.adapter.HomeFamilyAdapter;
import com.hc.friendtrack.ui.customerview.bottomBar;
import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.BitmapUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.LatngUtil;
import com.hc.friendtrack.utils.NetworkUtil;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.hc.friendtrack.utils.step.StepUtil;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnMapLoadedCallback so that mBaiduMap calls onMapLoaded once initView has registered
 * this activity; that callback is where the permission check and the first location start happen.
 * The viewModel field used throughout comes from BaseActivity.
 */
public class MainActivity extends BaseActivity<MainViewModel> implements BaiduMap.OnMapLoadedCallback {
    @BindView(R.id.iv_location)
    AppCompatImageView ivLocation;
    @BindView(R.id.tv_family_more)
    TextView tvFamilyMore;
    @BindView(R.id.tv_help_more)
    TextView tvHelpMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_family_title)
    TextView tvFamilyTitle;
    @BindView(R.id.rl_helper1)
    RelativeLayout rlHelper1;
    @BindView(R.id.rl_helper2)
    RelativeLayout rlHelper2;
    @BindView(R.id.rl_helper3)
    RelativeLayout rlHelper3;
    @BindView(R.id.rl_helper4)
    RelativeLayout rlHelper4;
    @BindView(R.id.rl_helper5)
    RelativeLayout rlHelper5;
    @BindView(R.id.rl_helper6)
    RelativeLayout rlHelper6;
    @BindView(R.id.iv_more_setting)
    AppCompatImageView ivMoreSetting;
    @BindView(R.id.iv_query_track)
    AppCompatImageView ivQueryTrack;
    @BindView(R.id.bottombar)
    bottomBar bottombar;
    @BindView(R.id.tv_track)
    TextView tvTrack;
    @BindView(R.id.iv_alarm)
    AppCompatImageView ivAlarm;
    @BindView(R.id.tv_track_data)
    TextView tvTrackData;
    @BindView(R.id.iv_bottom_pull)
    AppCompatImageView ivBottomPull;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;
    @BindView(R.id.tv_add_friend_prompt)
    TextView tvAddFriendPrompt;
    @BindView(R.id.rl_add_friend)
    RelativeLayout rlAddFriend;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_helper_weather)
    TextView tvHelperWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.ll_map_no)
    LinearLayout llMapNo;
    /**
     * Assigned in initView; onResume, onPause, onDestroy and onSaveInstanceState all forward to
     * it, so it must be set before those lifecycle calls run.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private String city;
    /**
     * Both start at 0, which currentLocation treats as "no fix yet", so it refuses to centre the
     * map until mListener has stored real coordinates.
     */
    private double latitude, longitude;
    private LocationService locationService;
    private String address;
    private String poiName;
    /**
     * Holds the latest diagnostic text built in onLocDiagnosticMessage; currentLocation shows it
     * as a toast while no first fix has been processed.
     */
    private String locationPrompt;
    /**
     * Set true in initView and cleared on the first valid fix, so the map centring, weather query
     * and city-free query in mListener run once per activity instance.
     */
    private boolean isFirstLocation;
    /**
     * Each dialog method overwrites this reference, so it only ever points at the most recently
     * shown dialog.
     */
    private CustomDialog customDialog;
    /**
     * Accepts exactly 11 digits whose first two are 1 followed by 1–9. For example, "13812345678"
     * matches, while "10812345678" (second digit 0) and "1381234567" (10 digits) do not.
     */
    private final Pattern phone_pattern = Pattern.compile("^(11|12|13|14|15|16|17|18|19)\\d{9}$");
    private String phoneNumber;
    /**
     * Set by the queryFriend observer and passed to the new-message screen when the grid's first
     * slot is tapped.
     */
    private boolean isHaveFriend;
    /**
     * Kept from the add-friend dialog until the checkSendFriend result arrives, because case 2 of
     * that observer sends addFriend with this name.
     */
    private String addFriendName;
    private HomeFamilyAdapter adapter;
    /**
     * Shared with the adapter. Index 0 is always an empty placeholder bean, and up to four real
     * friends follow it.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list;
    /**
     * One-shot flag: cityFreeLiveData may emit more than once, but the help dialog is shown at
     * most once per activity instance.
     */
    private boolean isReadHelpDialog;
    /**
     * These start at 0 and are kept only in memory, so after each creation the first distance
     * check measures from (0,0), while the matching timestamp persists in SPUtils.
     */
    private double lastUploadLatitude;
    private double lastUploadLongitude;
    /**
     * Keeps the same Intent used to start TimeService so that onDestroy can stop that service.
     */
    Intent service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this device with the push service under the logged-in user name, so pushes can
        // target this user; 2 is the sequence number passed with the alias call.
        JPushInterface.init(getApplicationContext());
        JPushInterface.setAlias(this, 2, APPConfig.getUserName());
        isReadHelpDialog = true;
        // Swaps the pull-tab arrow icon to match whether the bottom bar is open or closed.
        bottombar.setOnNavigationListener(new bottomBar.OnNavigationListener() {
            @Override
            public void onShow() {
                ivBottomPull.setBackgroundResource(R.drawable.ic_main_bottom_slip);
            }

            @Override
            public void onClose() {
                ivBottomPull.setBackgroundResource(R.drawable.ic_main_bottom_pull);
            }
        });
        service = new Intent(MainActivity.this, TimeService.class);
        startService(service);
        //获取地图控件引用
        mMapView = findViewById(R.id.bmapView);
        // Turns on the my-location layer, turns off indoor maps and selects satellite imagery.
        // Registering this activity as the load callback delays the permission check and location
        // start until the map has loaded.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        // mapConfig runs again in onMapLoaded. It only changes view visibility, so running it
        // twice has no further effect.
        mapConfig();
        phoneNumber = "";
        // Lets the first valid fix in mListener centre the map and start the weather and city-free
        // queries.
        isFirstLocation = true;
        tvTrackData.setText(DateUtil.getToday());
        // The same label choice is made again in the cityFreeLiveData observer after is_city_free
        // has been stored, so the labels refresh once the server answers.
        if (APPConfig.isToll()) {
            tvAddFriendPrompt.setText("定位手机");
            tvTrack.setText("TA的轨迹");
        } else {
            tvAddFriendPrompt.setText("添加好友");
            tvTrack.setText("TA的轨迹");
        }
        // Can mark the city as free from the network name alone, before any server reply arrives.
        wifiCheck();
        checkMapNo();
    }

    /**
     * Shows llMapNo only when the channel metadata contains one particular channel substring, and
     * hides it otherwise. It runs at start-up and again after each city-free result.
     */
    private void checkMapNo() {
        String metadata = AppInfoUtils.metadata("UMENG_CHANNEL");
        if (!metadata.contains("huawei")) {
            llMapNo.setVisibility(View.GONE);
        } else {
            llMapNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        isHaveFriend = false;
        list = new ArrayList<>();
        // The adapter holds the same list instance that the queryFriend observer clears and
        // refills, and setNewData is then handed that same reference.
        adapter = new HomeFamilyAdapter(list, this);
        // Five columns fit the placeholder slot plus at most four friends in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(gridLayoutManager);
        APPConfig.isVip();
        // Position 0 is the placeholder and opens the new-message screen. Every other position is
        // a friend, and in paid mode without VIP status tapping one sends the user to payment
        // instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                JumpUtils.goNewMessage(isHaveFriend);
            } else {
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    return;
                }
                QueryFriendRes.PageInfoBean.ListBean listBean = list.get(position);
                String friendUsername = listBean.getFriendUsername();
                // For one channel, opening a friend's location needs a consent recorded earlier in
                // Constant.agreeList. All other channels open the location screen directly.
                String metadata = AppInfoUtils.metadata("UMENG_CHANNEL");
                if (metadata.contains("vivo")) {
                    // Entries come from onAddFriendEvent when a location request is accepted. A
                    // match is removed as it is used, so each consent opens the location screen
                    // once, and the next tap asks again. The method returns right after the
                    // removal, so the loop never continues over the changed list.
                    if (Constant.agreeList.size() != 0) {
                        for (int i = 0; i < Constant.agreeList.size(); i++) {
                            ReplyViewFriendBean replyViewFriendBean = Constant.agreeList.get(i);
                            String agreedUserName = replyViewFriendBean.getFriendUserName();
                            if (agreedUserName.equals(friendUsername)) {
                                JumpUtils.goFamilyLocation(listBean);
                                Constant.agreeList.remove(replyViewFriendBean);
                                return;
                            }
                        }
                        // No stored consent for this friend, so the user is offered to send a
                        // location-view request.
                        showAskForFriendDialog(friendUsername);
                    } else {
                        showAskForFriendDialog(friendUsername);
                    }
                } else {
                    JumpUtils.goFamilyLocation(listBean);
                }
            }
        });
        // Uses the same arguments as every other refresh in this class. Only the first four
        // returned friends are ever placed in the grid.
        viewModel.queryFriend(0, 30);
    }

    /**
     * The OK button dismisses the dialog first and then starts the runtime permission request.
     */
    private void showApplyForPermissions() {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView button = v.findViewById(R.id.tv_ok);
            button.setOnClickListener(v1 -> {
                dialog.doDismiss();
                getLocationPermissions();
            });
        });
    }

    /**
     * 启动应用的设置
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    /**
     * 位置权限
     */
    private void getLocationPermissions() {
        // The subscriber gets a single boolean. If it is true, location starts; otherwise the user
        // is pointed to the app settings page.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                startService();
            } else {
                showGoSettingDialog();
            }
        });
    }

    /**
     * After a denial this sends the user to this app's settings page. When the activity comes back
     * to the foreground, onStart checks the permission again and starts location if it is now
     * granted.
     */
    private void showGoSettingDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView button = v.findViewById(R.id.tv_ok);
            button.setOnClickListener(v1 -> {
                dialog.doDismiss();
                Intent appDetailSettingIntent = getAppDetailSettingIntent(this);
                startActivity(appDetailSettingIntent);
            });
        });
    }

    @Override
    protected void initViewModel() {
        // free starts false and becomes true only when the call succeeded and the configured
        // address has isCharge "0". Listed network names then force it to true. For example,
        // isCharge "1" on an ordinary network stores false, while the same reply on a listed
        // network stores true.
        viewModel.cityFreeLiveData.observe(this, res -> {
            Boolean free = false;
            if (res.isSuccess()) {
                IsCityFreeRes.ConfigAddressBean configAddress = res.getData().getConfigAddress();
                if (configAddress != null) {
                    String configAddressIsCharge = configAddress.getIsCharge();
                    if ("0".equals(configAddressIsCharge)) {
                        free = true;
                    }
                }
            }
            // Strips double quotes, so a name reported as "\"name\"" compares equal to the plain
            // literal below.
            String netName = NetworkUtil.getNetName(this);
            netName = netName.replaceAll("\"", "");
            if ("Huawei-Internet".equals(netName)) {
                free = true;
            }
            if ("Huawei-Internet-CCS".equals(netName)) {
                free = true;
            }
            if ("vivo-QC".equals(netName)) {
                free = true;
            }
            if ("vivo-free".equals(netName)) {
                free = true;
            }
            if ("OPPO".equals(netName)) {
                free = true;
            }
            if ("OPPO-TEST".equals(netName)) {
                free = true;
            }
            if ("MIOffice-5G".equals(netName)) {
                free = true;
            }
            // Unlike the exact matches above, this test is a substring match.
            if (netName != null && netName.contains("2I05")) {
                free = true;
            }
            // Written on every emission, so it overwrites whatever wifiCheck stored at start-up,
            // including with false.
            SPUtils.setParam("is_city_free", free);
            // The help dialog waits for the city status, and it is skipped in paid mode.
            showReadHelpDialog();
            if (APPConfig.isToll()) {
                tvAddFriendPrompt.setText("定位手机");
                tvTrack.setText("TA的轨迹");
            } else {
                tvAddFriendPrompt.setText("添加好友");
                tvTrack.setText("TA的轨迹");
            }
            checkMapNo();
        });
        // Check 0 and 1 show result-array messages 0 and 1. Check 2 means the request may be sent
        // and goes on to addFriend with the stored name. Any other value does nothing.
        viewModel.checkSendFriendLiveData.observe(this, checkSendFriendRes -> {
            if (checkSendFriendRes.isSuccess()) {
                int type = checkSendFriendRes.getData().getCheck();
                switch (type) {
                    case 0:
                        showAddFriendResultDialog(0);
                        break;
                    case 1:
                        showAddFriendResultDialog(1);
                        break;
                    case 2:
                        viewModel.addFriend(addFriendName);
                        break;
                }
            } else {
                ToastUtils.showToast(checkSendFriendRes.getMessage());
            }
        });
        // On success this shows result-array message 2.
        viewModel.addFriendLiveData.observe(this, addFriendRes -> {
            if (addFriendRes.isSuccess()) {
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(addFriendRes.getMessage());
            }
        });
        // A successful reply to a location-request decision needs no feedback, so only failures
        // produce a toast.
        viewModel.dealFriendLiveData.observe(this, dealFriendRes -> {
            if (!dealFriendRes.isSuccess()) {
                ToastUtils.showToast(dealFriendRes.getMessage());
            }
        });
        // Rebuilds the grid as a blank placeholder followed by at most four friends, because the
        // loop breaks at i == 4. If the server returns 7 friends, the list ends with 5 entries
        // (placeholder plus friends 0–3); if it returns none, the list holds only the placeholder
        // and the title changes.
        viewModel.queryFriendLiveData.observe(this, queryFriendRes -> {
            if (queryFriendRes.isSuccess()) {
                QueryFriendRes.PageInfoBean pageInfo = queryFriendRes.getData().getPageInfo();
                List<QueryFriendRes.PageInfoBean.ListBean> friendList = pageInfo.getList();
                list.clear();
                QueryFriendRes.PageInfoBean.ListBean listBean = new QueryFriendRes.PageInfoBean.ListBean();
                list.add(listBean);
                if (friendList.size() != 0) {
                    for (int i = 0; i < friendList.size(); i++) {
                        if (i == 4) {
                            break;
                        }
                        list.add(friendList.get(i));
                    }
                    isHaveFriend = true;
                    tvFamilyTitle.setText("家人们");
                } else {
                    isHaveFriend = false;
                    tvFamilyTitle.setText("已定位");
                }
                adapter.setNewData(list);
            } else {
                ToastUtils.showToast(queryFriendRes.getMessage());
            }
        });
        // Shows the temperature string with a degree sign appended; failures only produce a toast.
        viewModel.getweatherLiveData.observe(this, getWeatherRes -> {
            if (getWeatherRes.isSuccess()) {
                String temp = getWeatherRes.getData().getWeather().getTemp();
                tvTemperature.setText(temp + "°");
            } else {
                ToastUtils.showToast(getWeatherRes.getMessage());
            }
        });
    }

    /**
     * Runs on the main thread, and any delete event reloads the friend grid with the usual query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteFriendEvent deleteFriendEvent) {
        if (deleteFriendEvent != null) {
            viewModel.queryFriend(0, 30);
        }
    }

    /**
     * The event's water flag picks the water reminder title over the medicine one. The body then
     * embeds the reminder time and that title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthReminderEvent(HealthReminderEvent healthReminderEvent) {
        if (healthReminderEvent != null) {
            boolean isWaterType = healthReminderEvent.isWater();
            String time = healthReminderEvent.getTime();
            String dialogTitle = "吃药提醒";
            if (isWaterType) {
                dialogTitle = "喝水提醒";
            }
            showHealthReminderDialog(dialogTitle, "您设置" + time + "的" + dialogTitle + "时间已到");
        }

    }

    /**
     * Maps the push title to a type from 0 to 3. An unknown title leaves type at -1, so nothing
     * happens. The "TITLT_" spelling is the literal that onAskFriendEvent also compares against,
     * so both places must stay in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent addFriendEvent) {
        if (addFriendEvent != null) {
            String title = addFriendEvent.getTitle();
            String message = addFriendEvent.getMessage();
            if (!TextUtils.isEmpty(title)) {
                int type = -1;
                switch (title) {
                    case "TITLE_ADD_FRIEND": //好友请求
                        type = 0;
                        break;
                    case "TITLE_ACCEPT_FRIEND_REQUEST": //好友请求结果
                        type = 1;
                        break;
                    case "TITLT_FRIEND_LOCATION_REQUEST": //好友位置请求
                        type = 2;
                        break;
                    case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST": //好友位置请求结果
                        type = 3;
                        break;
                }
                switch (type) {
                    // Type 0 is an incoming friend request, and the message is shown as the
                    // requester's name.
                    case 0:
                        if (!TextUtils.isEmpty(message)) {
                            showAddFriendRequestDialog(message);
                        }
                        break;
                    // The message has the form "name,flag", and flag "0" means accepted. "name,0"
                    // shows the accepted dialog and reloads friends. "name,1" shows the refused
                    // dialog without a reload. "name" with no comma splits to one part, so it is
                    // treated as refused.
                    case 1:
                        boolean isAgree = false;
                        if (!TextUtils.isEmpty(message)) {
                            String[] split = message.split(",");
                            if (split.length == 2) {
                                isAgree = split[1].equals("0");
                            }
                            showAddFriendResultDialog(split[0], isAgree);
                            if (isAgree) {
                                viewModel.queryFriend(0, 30);
                            }
                        }
                        break;
                    // Reposts the push as an AskFriendLocationEvent. onAskFriendEvent in this
                    // class receives it and shows the consent dialog.
                    case 2:
                        AskFriendLocationEvent locationEvent = new AskFriendLocationEvent(title, message);
                        EventBus.getDefault().post(locationEvent);
                        break;
                    // Reposts the result so its dialog shows, then records an accepted "name,0" in
                    // Constant.agreeList. The grid click consumes that entry the next time this
                    // friend is tapped.
                    case 3:
                        AskFriendLocationEvent resultEvent = new AskFriendLocationEvent(title, message);
                        EventBus.getDefault().post(resultEvent);
                        if (!TextUtils.isEmpty(message)) {
                            String[] split = message.split(",");
                            boolean isAsk = false;
                            if (split.length == 2) {
                                isAsk = split[1].equals("0");
                            }
                            if (isAsk) {
                                ReplyViewFriendBean replyViewFriendBean = new ReplyViewFriendBean(split[0], isAsk);
                                Constant.agreeList.add(replyViewFriendBean);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * POSTING runs the handler on the thread that called post(). The posts in onAddFriendEvent
     * happen on the main thread, so these dialogs are created there. Priority 1 puts it ahead of
     * default-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onAskFriendEvent(AskFriendLocationEvent askFriendLocationEvent) {
        if (askFriendLocationEvent != null) {
            String title = askFriendLocationEvent.getTitle();
            String message = askFriendLocationEvent.getMessage();
            // The request title opens the consent dialog. Any other title is parsed as a
            // "name,flag" result, where flag "0" means accepted.
            if ("TITLT_FRIEND_LOCATION_REQUEST".equals(title)) {
                showViewFriendLocationDialog(message);
            } else {
                String[] split = message.split(",");
                boolean isAsk = false;
                if (split.length == 2) {
                    isAsk = split[1].equals("0");
                }
                showFriendDealDialog(split[0], isAsk);
            }
        }

    }

    /**
     * 好友定位申请
     */
    private void showViewFriendLocationDialog(String friendName) {
        customDialog = CustomDialog.show(this, R.layout.dialog_delete_friend, (dialog, v) -> {
            TextView textView = v.findViewById(R.id.tv_add_friend_result);
            TextView button = v.findViewById(R.id.tv_comfirm);
            TextView noButton = v.findViewById(R.id.tv_cancel);
            textView.setText("您的好友" + friendName + "请求查看您的位置");
            button.setText("让他查看");
            noButton.setText("残忍拒绝");
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                viewModel.dealFriendLocationRequest(friendName, "1");
                dialog.doDismiss();
            });
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                viewModel.dealFriendLocationRequest(friendName, "0");
                dialog.doDismiss();
            });
        });
    }

    /**
     * 向好友发起位置查看请求
     */
    private void showAskForFriendDialog(String friendName) {
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, v) -> {
            TextView textView = v.findViewById(R.id.tv_name);
            TextView prompt = v.findViewById(R.id.tv_prompt);
            TextView button = v.findViewById(R.id.tv_comfirm);
            textView.setText(friendName);
            prompt.setText("向好友发起查看位置请求");
            button.setText("立即发起");
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                viewModel.requestFriendLocation(friendName);
                dialog.doDismiss();
            });
        });
    }

    /**
     * 查看位置申请结果
     */
    private void showFriendDealDialog(String friendName, boolean isAsk) {
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v) -> {
            TextView button = v.findViewById(R.id.tv_ok);
            TextView textView = v.findViewById(R.id.dialog_title);
            TextView prompt = v.findViewById(R.id.dialog_prompt);
            textView.setText("温馨提示");
            button.setText("知道了");
            String agreeData = "拒绝";
            if (isAsk) {
                agreeData = "同意";
            }
            prompt.setText(friendName + agreeData + "您的位置查看申请");
            button.setOnClickListener(v2 -> {
                dialog.doDismiss();
            });
        });
    }

    @OnClick({R.id.iv_more_setting, R.id.iv_query_track, R.id.tv_help_more, R.id.tv_family_more,
            R.id.rl_helper3, R.id.rl_helper4, R.id.rl_helper5, R.id.rl_helper6, R.id.iv_location
            , R.id.iv_alarm, R.id.iv_share, R.id.rl_add_friend, R.id.iv_bottom_pull})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_friend:
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                // In paid mode only VIP users reach the add dialog; others go to payment. In free
                // mode the dialog always opens.
                if (APPConfig.isToll()) {
                    if (APPConfig.isVip()) {
                        showAddFriendDialog();
                    } else {
                        JumpUtils.goPay();
                    }
                } else {
                    showAddFriendDialog();
                }
                break;
            case R.id.iv_location://定位
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                currentLocation();
                break;
            case R.id.iv_share:// 分享
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请先进行定位才能分享位置");
                    return;
                }
                JumpUtils.goLocationShare(address);
                break;
            case R.id.iv_more_setting://个人中心
                JumpUtils.goMine();
                break;
            case R.id.iv_query_track: //TA的轨迹
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    return;
                }
                // Opens the track for the logged-in user's own name.
                JumpUtils.goMovingPath(APPConfig.getUserName());
                break;
            case R.id.tv_family_more:// 查看更多好友
                JumpUtils.goFamily();
                break;
            case R.id.tv_help_more:// 查看更多助手
                JumpUtils.goHomeHelp();
                break;
            case R.id.iv_alarm: //告警
                JumpUtils.goPlayAlarm();
                break;
            case R.id.rl_helper3://健康提醒
                JumpUtils.goHealthReminder();
                break;
            case R.id.rl_helper4://语音备忘录
                JumpUtils.goVoiceMemo();
                break;
            case R.id.rl_helper5://体脂检测
                JumpUtils.goBodyFat();
                break;
            case R.id.rl_helper6://体表感知
                JumpUtils.goBodySurface();
                break;
        }
    }

    /**
     * In paid mode it returns before clearing the flag, so a later city-free emission outside paid
     * mode can still show the dialog. Pressing cancel in the dialog finishes the activity.
     */
    private void showReadHelpDialog() {
        if (!isReadHelpDialog) {
            return;
        }
        if (APPConfig.isToll()) {
            return;
        }
        customDialog = CustomDialog.show(this, R.layout.dialog_first_help, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                finish();
                dialog.doDismiss();
            });
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        });
        isReadHelpDialog = false;
    }

    /**
     * 加好友弹框
     */
    private void showAddFriendRequestDialog(String name) {
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, v) -> {
            TextView textView = v.findViewById(R.id.tv_name);
            textView.setText(name);
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                JumpUtils.goNewMessage(true);
                dialog.doDismiss();
            });
        });
    }

    /**
     * 提醒
     */
    private void showHealthReminderDialog(String title, String content) {
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v) -> {
            TextView button = v.findViewById(R.id.tv_ok);
            TextView textView = v.findViewById(R.id.dialog_title);
            TextView prompt = v.findViewById(R.id.dialog_prompt);
            textView.setText(title);
            prompt.setText(content);
            button.setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        });
    }

    /**
     * 好友同意请求
     */
    private void showAddFriendResultDialog(String name, boolean agree) {
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v) -> {
            TextView button = v.findViewById(R.id.tv_ok);
            TextView textView = v.findViewById(R.id.dialog_title);
            TextView prompt = v.findViewById(R.id.dialog_prompt);
            String agreeData = "拒绝";
            textView.setText("温馨提示");
            if (agree) {
                agreeData = "同意";
            }
            prompt.setText(name + agreeData + "您的位置查看申请");
            button.setOnClickListener(v1 -> dialog.doDismiss());
        });
    }

    /**
     * 添加好友
     */
    private void showAddFriendDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend, (dialog, v) -> {
            TextView textView = v.findViewById(R.id.tv_title);
            TextView button = v.findViewById(R.id.tv_add_friend);
            if (APPConfig.isToll()) {
                textView.setText("定位好友");
            } else {
                textView.setText("添加好友");
            }
            EditText editText = v.findViewById(R.id.et_name);
            button.setOnClickListener(v1 -> {
                addFriendName = editText.getText().toString();
                String userName = APPConfig.getUserName();
                if (!TextUtils.isEmpty(addFriendName)) {
                    if (!isPhone(addFriendName)) {
                        ToastUtils.showToast("请输入正确的手机号");
                        return;
                    }
                    if (addFriendName.equals(userName)) {
                        ToastUtils.showToast("不能添加自己好友");
                        return;
                    }
                    viewModel.checkSendFriendRequest(addFriendName);
                    dialog.doDismiss();
                } else {
                    ToastUtils.showToast("请输入用户名");
                }
            });
        });
    }

    /**
     * matches() needs the whole string to fit the pattern, so a number with leading or trailing
     * spaces is rejected.
     */
    public boolean isPhone(String phone) {
        Matcher m = phone_pattern.matcher(phone);
        return m.matches();
    }

    /**
     * type indexes R.array.add_friend_result, so the array needs at least entries 0–2. Type 0
     * removes the compound drawables, and type 1 sets the failure icon. setCompoundDrawables draws
     * nothing without bounds, hence the explicit setBounds. Type 2 keeps whatever drawable the
     * layout defines.
     */
    private void showAddFriendResultDialog(int type) {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend_reuslt, (dialog, v) -> {
            TextView textView = v.findViewById(R.id.tv_add_friend_result);
            String[] stringArray = getResources().getStringArray(R.array.add_friend_result);
            if (type == 0) {
                textView.setCompoundDrawables(null, null, null, null);
            }
            if (type == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_dialog_failure);
                // 设置drawable 的bounds
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            textView.setText(stringArray[type]);
            v.findViewById(R.id.tv_add_friend).setOnClickListener(v1 -> dialog.doDismiss());
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        // Stops TimeService with the same Intent that started it, then releases the map view.
        super.onDestroy();
        stopService(service);
        mMapView.onDestroy();
    }

    /**
     * Below API 23 location starts at once. On newer versions, a missing permission on two
     * channels prompts only on the first load, because first_apply_permissions is stored false
     * after the first prompt. Every other channel prompts on each map load, and granted permission
     * starts location directly.
     */
    @Override
    public void onMapLoaded() {
        mapConfig();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String metadata = AppInfoUtils.metadata("UMENG_CHANNEL");
                boolean isFirst = (boolean) SPUtils.getParam("first_apply_permissions", true);
                boolean isFirstOnlyChannel = false;
                if (metadata.contains("yingyongbao")) {
                    isFirstOnlyChannel = true;
                }
                if (metadata.contains("xiaomi")) {
                    isFirstOnlyChannel = true;
                }
                // 这些渠道只在首次主动申请权限
                if (isFirstOnlyChannel && !isFirst) {
                    return;
                }
                SPUtils.setParam("first_apply_permissions", false);
                showApplyForPermissions();
            } else {
                startService();
            }
        } else {
            startService();
        }
    }


    /**
     * Reuses the application's shared LocationService when it exists and creates one otherwise. It
     * then applies the default options, registers mListener and starts it. It is called from
     * onStart, onMapLoaded and a permission grant.
     */
    private void startService() {
        locationService = App.getInstance().locationService;
        if (locationService == null) {
            locationService = new LocationService(this);
        }
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(mListener);
        locationService.start();
    }

    /**
     * Needs locationService to be set already. onStop checks this, and mListener only runs after
     * startService has assigned it.
     */
    private void stopService() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server errors are ignored entirely.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                // A coordinate equal to Double.MIN_VALUE is treated as "no position". In that case
                // the else branch below may only set the free flag.
                if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    address = location.getAddrStr();
                    city = location.getCity();
                    if (isFirstLocation) {
                        // The flag is cleared before currentLocation is called, because
                        // currentLocation returns early with a toast while isFirstLocation is
                        // still true.
                        isFirstLocation = false;
                        currentLocation();
                        viewModel.queryWeather(MainActivity.this, city);
                        // Concatenates province and city into one key; for example, province "A"
                        // and city "B" give "AB".
                        String cityName = location.getProvince() + location.getCity();
                        viewModel.isCityFree(cityName);
                    }
                    // The upload check runs first, and then location stops. Each startService
                    // therefore yields one processed fix, and the next comes from the following
                    // onStart.
                    uploadLocation();
                    stopService();
                    // Builds a multi-line text summary of the fix field by field. The
                    // type-specific block below appends GPS, network or failure details.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("time : ");
                    sb.append(location.getTime());
                    sb.append("\nlocType : ");// 定位类型
                    sb.append(location.getLocType());
                    sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                    sb.append(location.getLocTypeDescription());
                    sb.append("\nlatitude : ");// 纬度
                    sb.append(location.getLatitude());
                    sb.append("\nlongtitude : ");// 经度
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");// 半径
                    sb.append(location.getRadius());
                    sb.append("\nCountryCode : ");// 国家码
                    sb.append(location.getCountryCode());
                    sb.append("\nProvince : ");// 获取省份
                    sb.append(location.getProvince());
                    sb.append("\nCountry : ");// 国家名称
                    sb.append(location.getCountry());
                    sb.append("\ncitycode : ");// 城市编码
                    sb.append(location.getCityCode());
                    sb.append("\ncity : ");// 城市
                    sb.append(location.getCity());
                    sb.append("\nDistrict : ");// 区
                    sb.append(location.getDistrict());
                    sb.append("\nTown : ");// 获取镇信息
                    sb.append(location.getTown());
                    sb.append("\nStreet : ");// 街道
                    sb.append(location.getStreet());
                    sb.append("\naddr : ");// 地址信息
                    sb.append(location.getAddrStr());
                    sb.append("\nStreetNumber : ");
                    sb.append(location.getStreetNumber());
                    sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                    sb.append(location.getUserIndoorState());
                    sb.append("\nDirection(not all devices have value): ");
                    sb.append(location.getDirection());// 方向
                    sb.append("\nlocationdescribe: ");
                    sb.append(location.getLocationDescribe());// 位置语义化信息
                    sb.append("\nPoi: ");// 回调POI信息
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        for (int i = 0; i < location.getPoiList().size(); i++) {
                            // poiName receives the name of the first POI in the list, while each
                            // iteration appends the current POI's name and tags.
                            Poi p = location.getPoiList().get(0);
                            poiName = p.getName();
                            Poi poi = location.getPoiList().get(i);
                            sb.append("poiName:");
                            sb.append(poi.getName() + ", ");
                            sb.append("poiTag:");
                            sb.append(poi.getTags() + "\n");
                        }
                    }
                    if (location.getPoiRegion() != null) {
                        sb.append("PoiRegion: ");// 返回定位位置相对poi的位置关系
                        PoiRegion poiRegion = location.getPoiRegion();
                        sb.append("DerectionDesc:");// 获取POIREGION的位置关系，ex:"内"
                        sb.append(poiRegion.getDerectionDesc() + "; ");
                        sb.append("Name:");// 获取POIREGION的名字字符串
                        sb.append(poiRegion.getName() + "; ");
                        sb.append("Tags:");// 获取POIREGION的类型
                        sb.append(poiRegion.getTags() + "; ");
                        sb.append("\nSDK版本: ");
                    }
                    sb.append(locationService.getSDKVersion());
                    // GPS fixes add speed, satellite count, altitude and accuracy status. Network
                    // fixes add altitude only when the SDK reports one.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                        sb.append("\nspeed : ");
                        sb.append(location.getSpeed());// 速度 单位：km/h
                        sb.append("\nsatellite : ");
                        sb.append(location.getSatelliteNumber());// 卫星数目
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 海拔高度 单位：米
                        sb.append("\ngps status : ");
                        sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                        sb.append("\ndescribe : ");
                        sb.append("gps定位成功");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                        if (location.hasAltitude()) {
                            sb.append("\nheight : ");
                            sb.append(location.getAltitude());// 单位：米
                        }
                        sb.append("\noperationers : ");// 运营商信息
                        sb.append(location.getOperators());
                        sb.append("\ndescribe : ");
                        sb.append("网络定位成功");
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                        sb.append("\ndescribe : ");
                        sb.append("离线定位成功，离线定位结果也是有效的");
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ");
                        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ");
                        sb.append("网络不同导致定位失败，请检查网络是否通畅");
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ");
                        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }

                } else {
                    // When coordinates are missing, one channel marks the city as free.
                    String metadata = AppInfoUtils.metadata("UMENG_CHANNEL");
                    if (metadata.contains("huawei")) {
                        SPUtils.setParam("is_city_free", true);
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        // Builds a hint from the pair of location type and diagnostic code, for example locType 67
        // with diagnostic 3. Only a pair that produced text is stored in locationPrompt and shown
        // as a toast, so unmatched pairs stay silent.
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            StringBuffer sb = new StringBuffer(256);
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            if (sb.length() > 0) {
                locationPrompt = sb.toString();
                ToastUtils.showToast(locationPrompt);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Location restarts on each return to the foreground, but only when coarse permission is
        // already granted; otherwise onMapLoaded or the permission dialog starts it.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startService();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止定位并注销监听，onStart 时重新开始
        if (locationService != null) {
            stopService();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has to follow the activity's resume and pause, so both are forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing. The activity and TimeService keep
        // running, and onDestroy does not run here.
        this.moveTaskToBack(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState);，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 特定网络名称下标记为免费城市
     */
    private void wifiCheck() {
        String netName = NetworkUtil.getNetName(this);
        netName = netName.replaceAll("\"", "");
        if ("Huawei-Internet".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if ("Huawei-Internet-CCS".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if ("vivo-QC".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if ("vivo-free".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if ("OPPO".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if ("OPPO-TEST".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }
        if (netName != null && netName.contains("2I05")) {
            SPUtils.setParam("is_city_free", true);
        }
    }

    /**
     * 定位到当前位置
     */
    private void currentLocation() {
        // A zero or Double.MIN_VALUE coordinate means there is no fix yet, so the map stays where
        // it is.
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }
        // Before the first fix has been processed, the last diagnostic text is shown instead; it
        // may still be unset at that point.
        if (isFirstLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        // Animates to the stored fix at zoom level 18.
        builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 设置图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapUtils.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.ic_avater), dpToPx(45), dpToPx(45)));

        OverlayOptions option = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmap);
        // Clearing first removes earlier overlays, so only one avatar marker (45 dp square) stays
        // on the map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(option);
    }

    /**
     * Uploads only when more than 600000 ms (10 minutes) have passed since the stored savetime and
     * LatngUtil.getDistance reports more than 30. For example, 5 minutes since the last save skips
     * the upload whatever the distance. 12 minutes with a distance of 50 uploads and stores the
     * new time and coordinates. The step count refreshes on every fix either way.
     */
    private void uploadLocation() {
        long lastSaveTime = (long) SPUtils.getParam("savetime", 0L);
        long uploadTime = System.currentTimeMillis();
        double distance = LatngUtil.getDistance(lastUploadLongitude, lastUploadLatitude, longitude, latitude);
        if ((uploadTime - lastSaveTime) > 1000 * 60 * 10) {
            if (distance > 30) {
                SPUtils.setParam("savetime", uploadTime);
                lastUploadLatitude = latitude;
                lastUploadLongitude = longitude;
                viewModel.addLocation(String.valueOf(latitude), String.valueOf(longitude), address);
            }
        }
        String currentSteps = StepUtil.getTodayStep(this) + "";
        tvStep.setText(currentSteps);
    }

    /**
     * 将px转化为dp
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的dpi将dp转pixel
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    private void mapConfig() {
        //隐藏百度地图Logo
        View child = mMapView.getChildAt(1);
        // Hides the child at index 1 only when it is an image or zoom-control view, then turns off
        // the built-in zoom buttons.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
    }

    /**
     * Reports the flag the friend-list observer last set.
     */
    public boolean isHaveFriend() {
        return isHaveFriend;
    }

    public void setHaveFriend(boolean haveFriend) {
        isHaveFriend = haveFriend;
    }
}

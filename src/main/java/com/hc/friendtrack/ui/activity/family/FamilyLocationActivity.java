/*
 * Shows one friend's most recent location on a satellite map, and offers sharing, deleting the
 * friend and viewing their track. The friend comes in through the intent extra "listBean" and keys
 * every server call. The location response fills the coordinate and address fields, which
 * currentLocation and the share action then read. Map lifecycle calls are passed on to the
 * MapView. A successful delete posts DeleteFriendEvent so the friend list reloads, then closes
 * this screen.
 */
package com.hc.friendtrack.ui.activity.family;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.event.DeleteFriendEvent;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.viewmodel.FriendViewModel;
import com.hc.friendtrack.utils.BitmapUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class FamilyLocationActivity
        extends BaseActivity<FriendViewModel> {

    @BindView(R.id.iv_finsh)
    AppCompatImageView ivFinsh;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;
    @BindView(R.id.iv_delete_friend)
    AppCompatImageView ivDeleteFriend;
    @BindView(R.id.iv_location)
    AppCompatImageView ivLocation;
    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * Looked up again in initView from the same id as bmapView. This field is the one the map code
     * and lifecycle forwarding use.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    QueryFriendRes.PageInfoBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set for initView and initData, which
        // both dereference it.
        listBean = (QueryFriendRes.PageInfoBean.ListBean) getIntent().getSerializableExtra("listBean");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(listBean.getFriendUsername() + "的位置");
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        // Turns off indoor maps and shows satellite imagery. mapConfig then hides the map's extra
        // controls.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        mapConfig();
    }

    @Override
    protected void initData() {
        viewModel.findRecentLocationRecord(listBean.getFriendUsername());
    }

    @Override
    protected void initViewModel() {
        viewModel.deleteFriendLiveData.observe(this, response -> {
            if(response.isSuccess()){
                // FamilyActivity listens for this event and reloads its friend list before this
                // screen finishes.
                EventBus.getDefault().post(new DeleteFriendEvent());
                finish();
            } else{
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.findFriendLocationLiveData.observe(this, response -> {
            if(response.isSuccess()){
                FriendLastLocationRes.LocationRecordBean locationRecord = response.getData().getLocationRecord();
                String lat = locationRecord.getLat();
                String lon = locationRecord.getLon();
                address = locationRecord.getAddress();
                // The coordinates arrive as strings. A value that is not numeric makes
                // Double.valueOf throw. The address is stored here because sharing is allowed only
                // once it is set.
                longitude = Double.valueOf(lon);
                latitude = Double.valueOf(lat);
                currentLocation();
            } else{
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /**
     * All three fields stay at their defaults until a location response succeeds. The coordinates
     * start at 0.0, so an early tap on iv_location centres the map on LatLng(0, 0).
     */
    private double longitude;
    private double latitude;
    private String address;

    @Override
    protected int layoutId() {
        return R.layout.activity_family_location;
    }

    //定位到好友位置
    private void currentLocation() {
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng ll = new LatLng(latitude, longitude);
        //设置地图放大倍数
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        Bitmap bitmap = BitmapUtils.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.ic_avater),
                dpToPx(45), dpToPx(45));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(bitmapDescriptor);
        // The overlays are cleared before the marker is added, so repeated calls leave a single
        // marker on the map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions);
    }

    @OnClick({R.id.iv_finsh, R.id.iv_share, R.id.iv_delete_friend,
            R.id.iv_location,  R.id.iv_query_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the address from a successful location response. Until then only a
                // toast is shown.
                if(TextUtils.isEmpty(address)){
                    ToastUtils.showToast("请先进行定位才能分享位置");
                    return ;
                }
                JumpUtils.goLocationShare(address);
                break;
            case R.id.iv_delete_friend:
                showDeleteFriendDialog();
                break;
            case R.id.iv_location:
                currentLocation();
                break;
            case R.id.iv_query_track:
                JumpUtils.goMovingPath(listBean.getFriendUsername());
                break;
        }
    }

    private CustomDialog customDialog;

    //删除好友
    private void showDeleteFriendDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_delete_friend, (dialog, view) -> {
            // Cancel dismisses through the customDialog field. Confirm does not dismiss here: on a
            // successful delete the activity finishes, and on failure a toast appears with the
            // dialog still open.
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> customDialog.doDismiss());
            view.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                // Both ids are kept as strings and parsed here. A value that is not numeric makes
                // Long.parseLong throw.
                long id = Long.parseLong(listBean.getId());
                long friendRequestId = Long.parseLong(listBean.getFriendRequestId());
                viewModel.deleteFriend(id, friendRequestId);
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map saves its state into the bundle before the superclass does.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void mapConfig() {
        // 隐藏百度地图Logo
        View child = mMapView.getChildAt(1);
        if (child != null &&
                (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // 隐藏缩放控件
        mMapView.showZoomControls(false);
    }


    //dp转px
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // The result is rounded to the nearest pixel. For example, 45 dp at density 1.5 is 67.5,
        // which gives 68 px, and at density 3.0 it gives 135 px.
        return Math.round(dp * density);
    }
}

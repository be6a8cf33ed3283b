// Stand-in for the Baidu Map SDK, used because Maven Central does not serve it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 地图控制器：保存应用设置的状态，变化时让 MapView 重绘 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    // 默认中心：北京，缩放 12
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    // 替身不画“我的位置”图层和室内图
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setIndoorEnable(boolean enabled) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    /** MapView 第一次布局完成后调用 */
    void onLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    /**
     * The new status takes effect at once with no animation, unlike the real map, which animates
     * to it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        MapStatus s = update.status;
        mapStatus = new MapStatus(s.target != null ? s.target : mapStatus.target,
                s.zoom > 0 ? s.zoom : mapStatus.zoom);
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * This stub returns nothing, whereas the real map returns the Overlay it creates.
     */
    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
            view.invalidate();
        }
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }
}

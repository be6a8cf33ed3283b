// Stand-in for the Baidu Map SDK, used because Maven Central does not serve it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 地图视图：画深绿色底色，有覆盖物时在中心画一个标记点；第一次布局后回调 onMapLoaded */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x1B, 0x4D, 0x2E));
        markerPaint.setColor(Color.RED);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            // 布局结束后再通知，和真实地图"加载完成"一样只通知一次
            post(map::onLoaded);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!map.getOverlays().isEmpty()) {
            float r = 8 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, markerPaint);
        }
    }

    // 缩放控件、生命周期与状态保存：替身没有需要处理的东西
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The stub only drops overlays and the loaded callback, since it holds no map engine for the
     * real view to release.
     */
    public void onDestroy() {
        map.clear();
        map.setOnMapLoadedCallback(null);
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

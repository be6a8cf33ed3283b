// Stand-in for the Baidu Map SDK, used because Maven Central does not serve it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图状态：中心点和缩放级别；target 为 null / zoom 为 0 表示"不改变" */
public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}

// Stand-in for the Baidu map SDK's Overlay: something the code put on a BaiduMap; remove() takes it off again.
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;
    int zIndex;
    boolean visible = true;

    Overlay() {
    }

    public int getZIndex() {
        return zIndex;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}

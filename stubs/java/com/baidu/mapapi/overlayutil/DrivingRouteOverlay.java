// Stand-in for the Baidu map demo's DrivingRouteOverlay: shows a driving route's start and end as markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null || mRouteLine.getAllStep().isEmpty()) {
            return options;
        }
        List<DrivingRouteLine.DrivingStep> steps = mRouteLine.getAllStep();
        List<LatLng> first = steps.get(0).getWayPoints();
        List<LatLng> last = steps.get(steps.size() - 1).getWayPoints();
        options.add(new MarkerOptions().position(first.get(0)).icon(getStartMarker()).zIndex(10));
        options.add(new MarkerOptions().position(last.get(last.size() - 1)).icon(getTerminalMarker()).zIndex(10));
        return options;
    }

    /**
     * Both marker icons are null here, while the Baidu demo's overlay gives bundled start and end
     * icons, so these markers have no icon.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}

// Stand-in for the Baidu search SDK's RoutePlanSearch: with no road data, a driving route is the straight legs start -> pass-by points -> end, with their great-circle length; its time is unknown (0). Answers come through the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    private static final double EARTH_RADIUS = 6378137.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        List<LatLng> points = new ArrayList<>();
        points.add(option.from == null ? null : option.from.location);
        for (PlanNode node : option.passBy) {
            points.add(node == null ? null : node.location);
        }
        points.add(option.to == null ? null : option.to.location);
        if (!points.contains(null)) {
            DrivingRouteLine line = new DrivingRouteLine();
            for (int i = 0; i + 1 < points.size(); i++) {
                DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                step.wayPoints.add(points.get(i));
                step.wayPoints.add(points.get(i + 1));
                line.steps.add(step);
                line.distance += (int) Math.round(distance(points.get(i), points.get(i + 1)));
            }
            result.routeLines.add(line);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Here this only drops the listener and pending answers; the SDK's destroy also releases the
     * search object's resources.
     */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

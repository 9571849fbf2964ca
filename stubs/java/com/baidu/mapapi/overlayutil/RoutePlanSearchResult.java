// Stand-in for the app-side helper kept in the Baidu demo package: plans a driving route between two coordinates with RoutePlanSearch and hands back its first line, or null.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

public class RoutePlanSearchResult {

    public interface OnGetResultListener {
        void onGetResult(DrivingRouteLine route);
    }

    private static final RoutePlanSearchResult INSTANCE = new RoutePlanSearchResult();

    private RoutePlanSearch mSearch;

    private RoutePlanSearchResult() {
    }

    public static RoutePlanSearchResult getInstance() {
        return INSTANCE;
    }

    public void startSearch(String startLatitude, String startLongitude, String endLatitude, String endLongitude,
                            final OnGetResultListener listener) {
        stop();
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                DrivingRouteLine line = null;
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && !result.getRouteLines().isEmpty()) {
                    line = result.getRouteLines().get(0);
                }
                if (listener != null) {
                    listener.onGetResult(line);
                }
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
            }
        });
        mSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(point(startLatitude, startLongitude)))
                .to(PlanNode.withLocation(point(endLatitude, endLongitude))));
    }

    private static LatLng point(String latitude, String longitude) {
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    public void stop() {
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }
}

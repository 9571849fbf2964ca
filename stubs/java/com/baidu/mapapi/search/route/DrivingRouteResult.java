// Stand-in for the Baidu search SDK's DrivingRouteResult: the route lines a driving search found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    /** Places to choose from when a route point is ambiguous (never the case here). */
    public static class SuggestAddrInfo {
    }

    final List<DrivingRouteLine> routeLines = new ArrayList<>();

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    /**
     * This stub always returns null, where the SDK fills it for AMBIGUOUS_ROURE_ADDR.
     */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }
}

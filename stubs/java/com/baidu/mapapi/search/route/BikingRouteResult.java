// Stand-in for the Baidu search SDK's BikingRouteResult (that kind of search is not made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}

// Stand-in for the Baidu search SDK's TransitRouteResult (that kind of search is not made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}

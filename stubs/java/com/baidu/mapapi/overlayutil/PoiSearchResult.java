// Stand-in for the app-side helper kept in the Baidu demo package: looks an address up with PoiSearch and hands back the first place found, or null.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

public class PoiSearchResult {

    public interface OnGetResultListener {
        void onGetResult(PoiInfo result, int poiType);
    }

    private static final PoiSearchResult INSTANCE = new PoiSearchResult();

    private PoiSearch mPoiSearch;

    private PoiSearchResult() {
    }

    public static PoiSearchResult getInstance() {
        return INSTANCE;
    }

    /** Searches area + address in the city; the listener gets the first place with a location, or null. */
    public void startSearch(final int poiType, String city, String area, String address, final OnGetResultListener listener) {
        stop();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                PoiInfo found = null;
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
                    for (PoiInfo info : result.getAllPoi()) {
                        if (info.location != null) {
                            found = info;
                            break;
                        }
                    }
                }
                if (listener != null) {
                    listener.onGetResult(found, poiType);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
                .keyword((area == null ? "" : area) + (address == null ? "" : address)));
    }

    public void stop() {
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
    }
}

// Stand-in for the Baidu search SDK's PoiSearch: a keyword search in a city answers the places of the stand-in's place table (Places) that the keyword names or whose names hold it, best first, and "not found" for anything else, through the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * This stub uses only the local table and ignores pageNum, where the SDK queries Baidu's
     * online service.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        for (Places.Place place : Places.find(option.city, option.keyword)) {
            result.allPoi.add(place.toPoi());
        }
        if (!result.allPoi.isEmpty()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

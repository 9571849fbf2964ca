// Stand-in for the Baidu search SDK's GeoCoder: no map data here, so an address finds nothing and a point is named by its own coordinates (the location setting's address at the device's own spot), in the region the setting names when it lies near the device, with itself as the one place found there; answers come through the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    /** How far from the device's fix a point is taken to lie in the region the location setting names (m). */
    private static final double REGION_METRES = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = option.location;
            result.address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
            BDLocation here = BDLocation.parse(System.getProperty(LocationClient.LOCATION_PROPERTY));
            double dy = (option.location.latitude - here.getLatitude()) * 111320;
            double dx = (option.location.longitude - here.getLongitude()) * 111320 * Math.cos(Math.toRadians(here.getLatitude()));
            if (here.getLocType() == BDLocation.TypeGpsLocation && here.getCity() != null && Math.hypot(dx, dy) <= REGION_METRES) {
                result.addressDetail.province = here.getProvince();
                result.addressDetail.city = here.getCity();
                result.addressDetail.district = here.getDistrict() == null ? "" : here.getDistrict();
                if (Math.hypot(dx, dy) < 1 && here.getAddrStr() != null) {
                    result.address = here.getAddrStr();
                }
            }
            PoiInfo place = new PoiInfo();
            place.name = result.address;
            place.address = "";
            place.city = result.addressDetail.city;
            place.location = option.location;
            result.poiList.add(place);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

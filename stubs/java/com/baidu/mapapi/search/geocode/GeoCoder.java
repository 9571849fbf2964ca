// Stand-in for the Baidu search SDK's GeoCoder: an address finds the place of the stand-in's place table (Places) that it names in its city, the longest name first, and nothing else; a point is named by its own coordinates (the location setting's address at the device's own spot, a named place's address at that place; a county's centre, whose name is its region's, keeps its coordinates), in the region of whichever is nearer within 5 km, the device (the region the setting names) or a table place, with itself as the one place found there; answers come through the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

public class GeoCoder {

    /** How far from the device's fix, or from a place of the table, a point is taken to lie in its region (m). */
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

    /**
     * This stub matches only names in its local place table, where the SDK geocodes through
     * Baidu's online service.
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.address = option.address;
        List<Places.Place> found = Places.find(option.city, option.address);
        if (!found.isEmpty() && option.address.contains(found.get(0).name)) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = found.get(0).location;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * This stub names a point only from its local table or the device fix, where the SDK asks
     * Baidu's online service.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = option.location;
            result.address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
            BDLocation here = BDLocation.parse(System.getProperty(LocationClient.LOCATION_PROPERTY));
            double[] toPlace = new double[1];
            Places.Place nearest = Places.nearest(option.location, toPlace);
            double toHere = here.getLocType() == BDLocation.TypeGpsLocation && here.getCity() != null
                    ? Places.metres(option.location, new LatLng(here.getLatitude(), here.getLongitude())) : Double.MAX_VALUE;
            if (toHere <= REGION_METRES && toHere <= toPlace[0]) {
                result.addressDetail.province = here.getProvince();
                result.addressDetail.city = here.getCity();
                result.addressDetail.district = here.getDistrict() == null ? "" : here.getDistrict();
                if (toHere < 1 && here.getAddrStr() != null) {
                    result.address = here.getAddrStr();
                }
            } else if (nearest != null && toPlace[0] <= REGION_METRES) {
                result.addressDetail.province = nearest.province;
                result.addressDetail.city = nearest.city;
                result.addressDetail.district = nearest.district;
                if (toPlace[0] < 1 && !nearest.region().endsWith(nearest.name)) {
                    result.address = nearest.region() + nearest.name;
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

/*
 * Decides whether the device's current GPS position is farther from a target point than the
 * distance limit set for the city the device is in. The string overload does the work. It maps the
 * current city name to a city id through the global Realm, looks that id up in the app settings
 * map, and compares the map distance against the limit. The BigDecimal overload only null-checks
 * and delegates.
 */
package com.renvelia.system.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.LimitConditions;
import com.renvelia.global.database.CityInfo;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;

import io.realm.Realm;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 距离计算工具类
 */

public class DistanceUtils {

    /**
     * Returns true only when every lookup succeeds and the distance exceeds the limit. A missing
     * location, coordinate, city or setting, or a limit of null or 0, yields false, so callers let
     * the delivery proceed.
     */
    public static boolean limit(Context context, String latitude, String longitude) {
        LocationInfo locationInfo = GPSMgr.getInstance(context).getLocationInfo();
        if (locationInfo == null || TextUtils.isEmpty(latitude)) {
            return false;
        }

        if (TextUtils.isEmpty(longitude)) {
            return false;
        }
        Realm realm = AppContext.getGlobalRealm();
        CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", locationInfo.getCity()).findFirst();
        if (cityInfo == null) {
            return false;
        }
        String cityId = cityInfo.getCityId();
        realm.close();
        HashMap<String, LimitConditions> settingMap = AppContext.getInstance().getAppSetting();
        if (!settingMap.containsKey(cityId)) {
            return false;
        }
        LimitConditions conditions = settingMap.get(cityId);
        Integer distanceLimit = conditions.getDistanceLimit();
        if (null == distanceLimit || 0 == distanceLimit) {
            return false;
        }

        double lat = locationInfo.getLat();
        double lng = locationInfo.getLng();
        // The comparison is strictly greater-than: with a limit of 500, a distance of exactly 500
        // returns false and 501 returns true. Double.valueOf throws NumberFormatException if the
        // target strings are not numbers.
        if (BaiduMapUtil.getDistance(new LatLng(lat, lng),
                new LatLng(Double.valueOf(latitude), Double.valueOf(longitude))) > distanceLimit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null coordinates count as "not over the limit", the same as empty strings in the overload
     * above.
     */
    public static boolean limit(Context context, BigDecimal latitude, BigDecimal longitude) {
        if (null == latitude) {
            return false;
        }
        if (null == longitude) {
            return false;
        }
        return limit(context, latitude.toString(), longitude.toString());
    }

}

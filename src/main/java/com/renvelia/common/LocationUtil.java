/*
 * Turns the latest location fix held by GPSMgr into a city id by looking up the location's city
 * name in the global Realm CityInfo table.
 */
package com.renvelia.common;

import android.text.TextUtils;

import com.renvelia.global.AppContext;
import com.renvelia.global.database.CityInfo;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;

public class LocationUtil {

    /**
     * 根据定位返回cityId
     */
    public static String getCityId() {
        String res = null;
        LocationInfo info = GPSMgr.getInstance(AppContext.getInstance().getContext()).getLocationInfo();
        if (info != null) {
            // The name must match exactly. If there is no fix, no matching row, or the row has an
            // empty id, the method returns null.
            CityInfo cityInfo = AppContext.getGlobalRealm().where(CityInfo.class).equalTo("cityName", info.getCity()).findFirst();
            if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityId())) {
                res = cityInfo.getCityId();
            }
        }
        return res;
    }


}

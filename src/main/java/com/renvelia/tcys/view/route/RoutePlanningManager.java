/*
 * Wraps a route plan and its point list into a map under the keys girouteplan and allGiRoutePoint,
 * serialises it to JSON with fastjson, and logs the resulting string.
 */
package com.renvelia.tcys.view.route;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.tcys.view.route.bean.GiRoutePlan;
import com.renvelia.tcys.view.route.bean.GiRoutePoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package : com.renvelia.tcys.view.route
 * FileName: RoutePlanningManager
 */
public class RoutePlanningManager {

	private static String UploadURL = RuntimeConfig.ROUTE_WEBSITE
			+ "/gpsDataDeal/androidUploadRoutePlan";

	private String LOG_TAG = RoutePlanningManager.class.getSimpleName();

	private Activity mActivity;

	public RoutePlanningManager(Activity activity){

		this.mActivity = activity;
	}


	public void  uploadRoutePlanning(GiRoutePlan
											 giRoutePlan,List<GiRoutePoint>allGiRoutePoint){

		// A null plan, or a null or empty point list, returns without building any JSON.
		if(giRoutePlan == null || allGiRoutePoint == null || allGiRoutePoint.size() <=0){
			return;
		}

		Map<String,Object> map = new HashMap<>();
		map.put("girouteplan", giRoutePlan);
		map.put("allGiRoutePoint", allGiRoutePoint);
		String jsonString = JSON.toJSONString(map);
		LogCat.d(LOG_TAG, "---jsonString " + jsonString);
	}



}

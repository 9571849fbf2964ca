package com.renvelia.order.system.network.task;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.order.system.network.request.GpsRequest;
import com.renvelia.order.system.network.response.GpsResponse;
import com.renvanix.chat.system.http.task.IM.IMBaseTask;

import java.util.Map;
import java.util.HashMap;

/**
 * 获取最新的gps点
 */
public class GpsTask extends IMBaseTask<GpsRequest,GpsResponse> {


    public GpsTask(GpsRequest request, IResponseListener responseListener) {
        // Request and listener are handed to IMBaseTask, which drives the call and invokes
        // buildMessage with this request.
        super(request, responseListener);
    }

    @Override
    protected GpsResponse  parseResponse(String json)
    {
        // Logs the whole raw response at error level on every call.
        Log.e(GpsTask.class.getSimpleName(),json);
        return JSON.parseObject(json,GpsResponse.class);
    }

    @Override
    protected String getBaseURL() {
        // Overrides the inherited IM base URL: the position is asked of the configured GPS server.
        return RuntimeConfig.GPS_WEBSITE;
    }

    @Override
    protected String getURLPath() {
        return "/gpsDataDeal/androidGetPositionUserUtd";
    }

    @Override
    protected Map<String, Object> buildMessage(GpsRequest request) {
        // A null request yields a null message map rather than an exception.
        if(request == null){
            return null;
        }
        // HashMap accepts null values, so a null userCode, appTag or token is stored as null.
        Map<String, Object> map=new HashMap<>();
        map.put("userCode",request.getUserCode());
        map.put("appTag",request.getAppTag());
        map.put("token",request.getToken());
        return map;
    }
}

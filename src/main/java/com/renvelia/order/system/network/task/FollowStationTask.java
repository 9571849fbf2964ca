/*
 * Follows a station through /customer/station/follow and parses the reply as BaseOrderResponse.
 * Like the courier follow task, it holds an updatePosition int that only its accessors touch.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.StationRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

public class FollowStationTask extends BaseOrderTask {
    
    //更新当时标识
    private int updatePosition;

    public FollowStationTask(StationRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/station/follow";
    }

    /**
     * Returns the stored position, which is 0 until setUpdatePosition is called, because the
     * request never reads it.
     */
    public int getUpdatePosition() {
        return updatePosition;
    }

    public void setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
    }

}

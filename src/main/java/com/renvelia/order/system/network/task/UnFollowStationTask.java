/*
 * Unfollows a station: the StationRequest and listener pass to BaseOrderTask, getURLPath names the
 * unfollow endpoint, and parseResponse builds a BaseOrderResponse although its declared return
 * type is BaseResponse, so callers must cast to reach order-level fields. The task also carries a
 * list position set from outside.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.StationRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

public class UnFollowStationTask extends BaseOrderTask {

    //修改的item的位置
    private int updatePosition;

    public UnFollowStationTask(StationRequest param, IResponseListener responseListener) {
        super(param, responseListener);
    }

    @Override
    protected BaseResponse parseResponse(String rawResponse) throws Exception {
        return JSON.parseObject(rawResponse, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/station/unfollow";
    }

    public int getUpdatePosition() {
        return updatePosition;
    }

    /**
     * Nothing in this class reads the position; it stays 0 until this setter is called, so set it
     * before handing the task off if it will be read back.
     */
    public void setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
    }
}

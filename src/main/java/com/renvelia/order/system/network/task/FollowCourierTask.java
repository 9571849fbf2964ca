/*
 * Follows a courier through /customer/courier/follow and parses the reply as BaseOrderResponse.
 * The task also carries an updatePosition int that callers can set and read back. Nothing in this
 * class sends or uses that value.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.CourierRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

public class FollowCourierTask extends BaseOrderTask {
    
    //更新当时标识
    private int updatePosition;

    public FollowCourierTask(CourierRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/courier/follow";
    }

    /**
     * Returns the stored position, which is 0 until setUpdatePosition is called.
     */
    public int getUpdatePosition() {
        return updatePosition;
    }

    public void setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
    }

}

/*
 * Paged response whose data is a single ServiceData, the same payload type the service provider
 * response uses.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.ServiceData;

/**
 * 查询追随网点响应接口
 */

public class QueryFollowStationResponse extends BasePageResponse  {

     ServiceData data;

    public ServiceData getData() {
        return data;
    }

    public void setData(ServiceData data) {
        this.data = data;
    }
}

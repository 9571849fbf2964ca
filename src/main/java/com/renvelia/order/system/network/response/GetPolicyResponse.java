/*
 * Order response whose data holds one policy bean, null until the setter runs.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.PolicyBean;

/**
 * 查询投保结果
 */

public class GetPolicyResponse extends BaseOrderResponse {


    private PolicyBean data;

    public PolicyBean getData() {
        return data;
    }

    public void setData(PolicyBean data) {
        this.data = data;
    }
}

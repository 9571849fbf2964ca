/*
 * Response wrapping one QueryPolicyBean as data, which stays null until setData is called.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryPolicyBean;

/**
 * 查询政策
 *
 */
public class QueryPolicyRes extends BaseResBean {
    private QueryPolicyBean data;

    public QueryPolicyBean getData() {
        return data;
    }

    public void setData(QueryPolicyBean data) {
        this.data = data;
    }
}

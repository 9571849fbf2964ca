/*
 * Carries a single QueryPolicyBean as its payload; getData returns null until setData is called.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryPolicyBean;

/**
 * 查询投保人及保单信息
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

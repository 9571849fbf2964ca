/*
 * Response carrying one QueryPlatFormExpressPriceBean as data beside the base response fields.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryPlatFormExpressPriceBean;

/**
 * 根据站点id及快递类型获取报价
 */
public class QueryPlatFormExpressPriceRes extends BaseResBean {

    // 快递价格
    private QueryPlatFormExpressPriceBean data;

    /**
     * Returns null if no price bean has been set.
     */
    public QueryPlatFormExpressPriceBean getData() {
        return data;
    }

    public void setData(QueryPlatFormExpressPriceBean data) {
        this.data = data;
    }
}

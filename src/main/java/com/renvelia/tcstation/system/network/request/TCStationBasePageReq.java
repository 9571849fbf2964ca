/*
 * Paged request base for station queries that adds a single product type string to the paging
 * fields inherited from BaseReqPageBean, null until set.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;

/**
 * 功能：驿站分页请求基类，productType为查询的产品类型
 */
public class TCStationBasePageReq extends BaseReqPageBean {

    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}

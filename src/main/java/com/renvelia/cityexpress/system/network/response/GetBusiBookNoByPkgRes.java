/*
 * Response whose payload is one OrderPkg, which setData stores and getData returns as is, beside
 * the base response fields.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.orderpkg.OrderPkg;

public class GetBusiBookNoByPkgRes extends BaseResBean {
    private OrderPkg data;

    public OrderPkg getData() {
        return data;
    }

    public void setData(OrderPkg data) {
        this.data = data;
    }
}

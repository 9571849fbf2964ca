/*
 * Response holding a single boolean, orderExist, which stays false when the JSON omits it.
 */
package com.renvelia.system.network.response;

import com.renvelia.global.network.BaseResBean;

public class QueryOrderExistByBusiNoRes extends BaseResBean {
    private boolean orderExist;

    public boolean isOrderExist() {
        return orderExist;
    }

    public void setOrderExist(boolean orderExist) {
        this.orderExist = orderExist;
    }
}

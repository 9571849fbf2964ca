package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.tcstation.system.common.bean.takeorder.AcceptOrderResBean;

/**
 * 批量接受订单
 */
public class BatchAcceptOrderRes extends BaseResBean {

    /**
     * Result of a batch accept; stays null if the response has no data.
     */
    private AcceptOrderResBean data;

    /**
     * @return the data
     */
    public AcceptOrderResBean getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(AcceptOrderResBean data) {
        this.data = data;
    }
}

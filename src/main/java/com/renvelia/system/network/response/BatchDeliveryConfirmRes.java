/*
 * Response whose data field holds a list of per-item batch operation results on top of the base
 * response fields; the list stays null when the JSON has no data.
 */
package com.renvelia.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.BatchOprateBean;

import java.util.List;

public class BatchDeliveryConfirmRes extends BaseResBean {

    private List<BatchOprateBean> data;

    public List<BatchOprateBean> getData() {
        return data;
    }

    public void setData(List<BatchOprateBean> data) {
        this.data = data;
    }
}

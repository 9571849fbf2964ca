/*
 * Response body listing the people on a stop. It holds them as a list of CustomerListBean,
 * alongside the fields of BaseResBean.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.CustomerListBean;
import java.util.List;

/**
 * 功能：站点上的M路线人员
 */
public class GetAllMiMovingByMiStopIdRes extends BaseResBean {

    /**
     * The same element type as QueryMandWstationRes, so both responses can share list handling.
     */
    private List<CustomerListBean> data;

    public List<CustomerListBean> getData() {
        return data;
    }

    public void setData(List<CustomerListBean> data) {
        this.data = data;
    }
}

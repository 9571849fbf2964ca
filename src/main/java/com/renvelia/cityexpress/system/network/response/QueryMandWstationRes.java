/*
 * Response body for the station query, returning the stations as a list of CustomerListBean.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.CustomerListBean;
import java.util.List;

/**
 * 功能：M站和W站列表
 */
public class QueryMandWstationRes extends BaseResBean {

    /**
     * Left null by this class until setData is called.
     */
    private List<CustomerListBean> data;

    public List<CustomerListBean> getData() {
        return data;
    }

    public void setData(List<CustomerListBean> data) {
        this.data = data;
    }
}

/*
 * Adds a data list of fleet entries to BaseResBean; it is null until set, and the setter keeps the
 * caller's list object rather than a copy.
 */
package com.renvelia.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryFleetListBean;
import java.util.List;

/**
 * 车队列表
 */
public class QueryFleetListRes extends BaseResBean {

    private List<QueryFleetListBean> data;

    public List<QueryFleetListBean> getData() {
        return data;
    }

    public void setData(List<QueryFleetListBean> data) {
        this.data = data;
    }
}

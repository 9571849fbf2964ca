/*
 * Response listing QueryUsersByLocationBean entries in data; getData returns the same list that
 * setData received, or null.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryUsersByLocationBean;

import java.util.List;

public class QueryUsersByLocationRes extends BaseResBean {

    private List<QueryUsersByLocationBean> data;

    public List<QueryUsersByLocationBean> getData() {
        return data;
    }

    public void setData(List<QueryUsersByLocationBean> data) {
        this.data = data;
    }
}

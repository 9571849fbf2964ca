/*
 * Returns the users found near a location as a list of QueryUsersByLocationBean entries, stored as
 * given in the shared response base.
 */
package com.renvelia.tcys.system.network.response;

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

/*
 * Paged response carrying complaint info items in a package-private data list, stored and returned
 * as the same reference.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.ComplaintInfo;

import java.util.List;

/**
 * 查询投诉列表结果
 */


public class QueryComplaintResponse extends BasePageResponse {


    List<ComplaintInfo> data ;

    public List<ComplaintInfo> getData() {
        return data;
    }

    public void setData(List<ComplaintInfo> data) {
        this.data = data;
    }
}

/*
 * Returns a list of WantTransportRequest entries for taking orders, and extends the paged response
 * base rather than the plain one.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.tcys.system.common.bean.WantTransportRequest;

import java.util.List;

/**
 *接单返回体
 */
public class QueryWantTransportRes extends BaseResPageBean {


    private static final long serialVersionUID = 4263811871202967349L;

    private List<WantTransportRequest> data;

    public List<WantTransportRequest> getData() {
        return data;
    }

    public void setData(List<WantTransportRequest> data) {
        this.data = data;
    }
}

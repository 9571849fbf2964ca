/*
 * Paged response for agency orders: BaseResPageBean supplies the page fields, and this class adds
 * only the list of order rows.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.AgencyOrderListInfo;

import java.util.List;

public class AgencyOrderListRes extends BaseResPageBean {

    private static final long serialVersionUID = -7407121506088166825L;

    /**
     * Null until setData runs; the setter keeps the caller's list rather than a copy.
     */
    private List<AgencyOrderListInfo> data;

    /**
     * @return the data
     */
    public List<AgencyOrderListInfo> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<AgencyOrderListInfo> data) {
        this.data = data;
    }

}

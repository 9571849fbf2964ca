/*
 * Paged response for take-order rows: BaseResPageBean supplies the paging fields, and data holds
 * the TakeOrderListInfo list.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.TakeOrderListInfo;

import java.util.List;

public class TakeOrderListRes extends BaseResPageBean {

    private static final long serialVersionUID = 4263811871202967349L;

    /**
     * Null until setData runs; the getter returns the stored list, not a copy.
     */
    private List<TakeOrderListInfo> data;

    /**
     * @return the data
     */
    public List<TakeOrderListInfo> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<TakeOrderListInfo> data) {
        this.data = data;
    }

}

/*
 * Response to placing an order; its payload is one PlaceAnOrderBean, stored and returned by
 * reference through the accessors.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.PlaceAnOrderBean;

public class PlaceAnOrderRes extends BaseResBean {
    private PlaceAnOrderBean data;

    public PlaceAnOrderBean getData() {
        return data;
    }

    public void setData(PlaceAnOrderBean data) {
        this.data = data;
    }
}

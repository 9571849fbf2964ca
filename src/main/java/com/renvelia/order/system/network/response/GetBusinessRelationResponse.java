/*
 * Order response returning a list of business relation beans in data; nothing here checks for an
 * empty or null list.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.BusinessRelationBean;

import java.util.List;

public class GetBusinessRelationResponse extends BaseOrderResponse {

    private List<BusinessRelationBean> data ;

    public List<BusinessRelationBean> getData() {
        return data;
    }

    public void setData(List<BusinessRelationBean> data) {
        this.data = data;
    }
}

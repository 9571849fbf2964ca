/*
 * Paged response with a package-private list of address result beans in data, reachable directly
 * within this package or through its accessors.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.QueryAddressResultBeen;

import java.util.List;

public class QueryAddressResponse extends BasePageResponse {



    List<QueryAddressResultBeen> data ;

    public List<QueryAddressResultBeen> getData() {
        return data;
    }

    public void setData(List<QueryAddressResultBeen> data) {
        this.data = data;
    }
}

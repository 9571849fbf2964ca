/*
 * Paged response wrapping one package-private ServiceData as its payload.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.ServiceData;

public class ServiceProviderResponse extends BasePageResponse {

    ServiceData data;

    public ServiceData getData() {
        return data;
    }

    public void setData(ServiceData data) {
        this.data = data;
    }
}

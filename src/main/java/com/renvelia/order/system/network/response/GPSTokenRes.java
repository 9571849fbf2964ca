/*
 * Order response whose payload is a single string, read through getdata and written through
 * setData.
 */
package com.renvelia.order.system.network.response;

public class GPSTokenRes extends BaseOrderResponse {

    private String data;

    public String getdata() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

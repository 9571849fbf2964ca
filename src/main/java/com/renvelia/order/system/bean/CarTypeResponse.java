/*
 * Carries the car type list that an HTTP request returns. It adds a data list to what
 * BaseOrderResponse holds, and data stays null until it is set.
 */
package com.renvelia.order.system.bean;

import com.renvelia.order.system.network.response.BaseOrderResponse;

import java.util.ArrayList;

/*
Http 请求，返回 车型列表。
 */
public class CarTypeResponse extends BaseOrderResponse {

    private ArrayList<CarType> data;


    public ArrayList<CarType> getData() {
        return data;
    }

    public void setData(ArrayList<CarType> data) {
        this.data = data;
    }
}

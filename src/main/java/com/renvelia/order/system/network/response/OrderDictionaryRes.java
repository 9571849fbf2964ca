/*
 * Wraps the order dictionary entries returned by the server as an ArrayList of DictionaryBean; the
 * list stays null until it is set.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.global.network.DictionaryBean;
import java.util.ArrayList;

/**
 * 订单字典
 */
public class OrderDictionaryRes extends BaseOrderResponse {

    private ArrayList<DictionaryBean> data;

    public ArrayList<DictionaryBean> getData() {
        return data;
    }

    public void setData(ArrayList<DictionaryBean> data) {
        this.data = data;
    }
}

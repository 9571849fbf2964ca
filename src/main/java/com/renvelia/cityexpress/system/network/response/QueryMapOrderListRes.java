/*
 * Response whose data is an ArrayList of SimpleOrderInfoBean rows; the list is null until setData
 * stores one.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.cityexpress.system.common.bean.SimpleOrderInfoBean;
import com.renvelia.global.network.BaseResBean;

import java.util.ArrayList;

public class QueryMapOrderListRes extends BaseResBean {
    private ArrayList<SimpleOrderInfoBean> data;

    public ArrayList<SimpleOrderInfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<SimpleOrderInfoBean> data) {
        this.data = data;
    }
}

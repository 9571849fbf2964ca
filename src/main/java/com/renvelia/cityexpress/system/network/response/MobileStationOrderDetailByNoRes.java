/*
 * Response for order detail lookups: data is an ArrayList of MobileStationOrderDetailBean, so one
 * lookup can return several detail entries. The field is null until setData runs, and getData
 * returns the stored list itself.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.BaseResBean;

import java.util.ArrayList;

/**
 * 由订单号获取订单详情信息
 */
public class MobileStationOrderDetailByNoRes extends BaseResBean {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2641214436986126423L;

    /**
     * 订单列表数据
     */
    private ArrayList<MobileStationOrderDetailBean> data;

    public ArrayList<MobileStationOrderDetailBean> getData() {
        return data;
    }

    public void setData(ArrayList<MobileStationOrderDetailBean> data) {
        this.data = data;
    }
}

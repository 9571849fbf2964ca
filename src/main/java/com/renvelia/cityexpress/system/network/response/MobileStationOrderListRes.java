/*
 * Response body for the station order list. It extends BaseResPageBean, so paging fields come with
 * the list of MobileStationOrderListBean.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import java.util.List;

/**
 * 功能：订单列表返回
 */
public class MobileStationOrderListRes extends BaseResPageBean {

    private List<MobileStationOrderListBean> data;

    public List<MobileStationOrderListBean> getData() {
        return data;
    }

    public void setData(List<MobileStationOrderListBean> data) {
        this.data = data;
    }
}

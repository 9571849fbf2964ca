/*
 * Order-detail response parsed by GetOrderDetailByIdTask; unlike the wallet responses it extends
 * BaseResBean, and it holds one MobileStationOrderDetailBean in data.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.BaseResBean;

/**
 * 订单详情初始化获取
 */
public class MobileStationOrderDetailRes extends BaseResBean {

    private static final long serialVersionUID = 2641214436986126423L;

    private MobileStationOrderDetailBean data;

    public MobileStationOrderDetailBean getData() {
        return data;
    }

    public void setData(MobileStationOrderDetailBean data) {
        this.data = data;
    }
}

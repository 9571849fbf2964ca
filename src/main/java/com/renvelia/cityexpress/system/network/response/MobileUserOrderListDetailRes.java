/*
 * Response holding one MobileUserOrderListDetailBeanEx as data; getData returns null until setData
 * has been called.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.cityexpress.system.common.bean.MobileUserOrderListDetailBeanEx;
import com.renvelia.global.network.BaseResBean;

/**
 * 查看订单详情返回数据
 */
public class MobileUserOrderListDetailRes extends BaseResBean {

    private MobileUserOrderListDetailBeanEx data;

    public MobileUserOrderListDetailBeanEx getData() {
        return data;
    }

    public void setData(MobileUserOrderListDetailBeanEx data) {
        this.data = data;
    }

}

/*
 * Response body for the order management list. It extends BaseResPageBean and pairs its paging
 * fields with the list of MobileUserOrderListBean.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import java.util.List;

/**
 * 功能：订单管理列表返回
 */
public class MobileUserOrderListRes extends BaseResPageBean {

    private List<MobileUserOrderListBean> data;

    public List<MobileUserOrderListBean> getData() {
        return data;
    }

    public void setData(List<MobileUserOrderListBean> data) {
        this.data = data;
    }
}

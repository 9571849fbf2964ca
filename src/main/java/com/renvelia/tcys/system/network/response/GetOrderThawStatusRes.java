/*
 * Returns a list of valid-bill beans that report whether orders have been unfrozen, wrapped in the
 * shared response base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.wallet.system.model.payment.ValidBean;

import java.util.List;

/**
 * 解冻状态返回
 */
public class GetOrderThawStatusRes extends BaseResBean {
    private List<ValidBean> data;

    public List<ValidBean> getData() {
        return data;
    }

    public void setData(List<ValidBean> data) {
        this.data = data;
    }
}

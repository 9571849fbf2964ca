/*
 * Express quote reply whose data is one ValidBillDtl; QueryExpressTransportPayMoneyTaskPay parses
 * replies into it.
 */
package com.renvelia.global.network;

import com.renvelia.global.common.bean.ValidBillDtl;

/**
 * 查询快递报价响应bean
 */
public class QueryExpressTransportPayMoneyResponse extends BaseResBean {

    /**
     * Package-private field, reached from outside only through the getter and setter.
     */
    ValidBillDtl data;

    public ValidBillDtl getData() {
        return data;
    }

    public void setData(ValidBillDtl data) {
        this.data = data;
    }
}

/*
 * Adds a single msg string to BaseResBean; the text is kept as received, with no parsing or
 * escaping here.
 */
package com.renvelia.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 订单状态查询结果：msg 为状态说明（HTML）
 */
public class OrderAnalysisRes extends BaseResBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Carries a policy's status as a string, so compare it with string codes such as "22", not with
 * integers.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 保单状态：51、10 已支付，22 已撤销
 */
public class QueryPolicyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

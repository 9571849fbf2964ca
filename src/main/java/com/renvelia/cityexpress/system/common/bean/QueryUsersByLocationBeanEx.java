/*
 * Adds a customer id string to the inherited location query bean; the id is null until set and is
 * not checked here.
 */
package com.renvelia.cityexpress.system.common.bean;

import com.renvelia.system.common.bean.QueryUsersByLocationBean;

/**
 * 
 */
public class QueryUsersByLocationBeanEx extends QueryUsersByLocationBean {

    private static final long serialVersionUID = 1L;

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

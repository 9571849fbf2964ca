/*
 * Superclass holding one int status that Courier and ServiceProviderInfo inherit, so both share
 * the same accessors for it.
 */
package com.renvelia.global.common.bean;

import java.io.Serializable;

/**
 * 关注对象（网点或快递员）基类：attentionStatus为1表示已关注
 */
public class BaseAttentionBean implements Serializable {

    /**
     * Primitive int, so an unset status reads 0.
     */
    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}

/*
 * Request bean asking for a text code to be sent to a phone, with an int selecting the message
 * type.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 注册时发送短信验证码请求
 */
public class SendTelMessageReq extends BaseReqBean {

    private int messageType;// 1 注册
    private String telephone;

    /**
     * Returns 0 when the type was never set.
     */
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}

/*
 * Request bean holding the single phone number to check before registration.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 注册手机号校验请求
 */
public class CheckTelephoneReq extends BaseReqBean {

    /**
     * Text, so a leading plus sign or zeros are kept.
     */
    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}

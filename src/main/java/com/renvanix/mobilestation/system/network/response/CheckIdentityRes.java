/*
 * Response bean wrapping a VerifideResBean in data; data stays null until set.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvanix.mobilestation.system.common.VerifideResBean;
import com.renvelia.global.network.BaseResBean;

/**
 * 身份证号校验返回：state 为 false 表示已被使用
 */
public class CheckIdentityRes extends BaseResBean {

    private VerifideResBean data;

    public VerifideResBean getData() {
        return data;
    }

    public void setData(VerifideResBean data) {
        this.data = data;
    }
}

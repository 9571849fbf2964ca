/*
 * Response bean whose only added field is the data string returned after an avatar change.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 修改头像返回：data 为新头像地址
 */
public class ChangeAvatarRes extends BaseResBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

/*
 * Response bean whose data string holds the returned code; it is null until set.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 推荐码返回：data 为推荐码
 */
public class RecommendUidRes extends BaseResBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

/*
 * Response body whose data is a list of goods photo addresses as plain Strings.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import java.util.List;

/**
 * 功能：货物照片地址
 */
public class QueryGoodsPhotoRes extends BaseResBean {

    /**
     * Null until set; callers should check before iterating.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

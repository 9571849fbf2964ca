/*
 * Region list response whose data is a List of O2IdLayerBean; the list is stored as given, and
 * null stays null.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.O2IdLayerBean;

import java.util.List;

/**
 * 区域列表响应
 */
public class O2IdLayerRes extends BaseResBean {

    private List<O2IdLayerBean> data;

    public List<O2IdLayerBean> getData() {
        return data;
    }

    public void setData(List<O2IdLayerBean> data) {
        this.data = data;
    }
}

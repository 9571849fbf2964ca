/*
 * Request bean for a region list whose only parameter is a single province-and-city selection
 * string.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 区域列表请求
 */
public class O2IdLayerReq extends BaseReqBean {
    private String provinceAndCitySel;

    public String getProvinceAndCitySel() {
        return provinceAndCitySel;
    }

    public void setProvinceAndCitySel(String provinceAndCitySel) {
        this.provinceAndCitySel = provinceAndCitySel;
    }
}

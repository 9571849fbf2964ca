/*
 * Paged request for the station list, narrowed by a city areaCode and a keywords string. Both stay
 * null unless set, and paging comes from CityExpressBasePageReq.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：获取网点列表请求接口实体
 */
public class QueryStationListReq extends CityExpressBasePageReq {

    /** 城市code**/
    private String areaCode;
    /** 搜索条件**/
    private String keywords;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getKeywords() {
        return keywords;
    }

}

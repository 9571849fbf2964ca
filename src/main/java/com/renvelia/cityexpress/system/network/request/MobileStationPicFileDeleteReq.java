/*
 * Request body for deleting one uploaded picture, identified by the string picFileId.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：删除图片 请求接口实体
 */
public class MobileStationPicFileDeleteReq extends CityExpressBaseReq {

    /** 图片id**/
    private String picFileId;

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

}

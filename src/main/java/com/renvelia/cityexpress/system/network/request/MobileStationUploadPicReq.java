/*
 * Request details for uploading a picture: id names either a customer or an order, tableNameType
 * says which of the two it is, and uploadFileType says what kind of picture it is.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：上传图片请求 实体类
 */
public class MobileStationUploadPicReq extends CityExpressBaseReq {

    private static final long serialVersionUID = 1844781340002378062L;

    /** 客户编号/订单id**/
    private int id;

    /** 区分customerNo,bookFormId 1:customerNo,2:bookFormId**/
    private int tableNameType = 1;

    /** 图片类型  紧急联系人图片：10，客户图片：11，寄件人图片：12，收件人图片：13**/
    private int uploadFileType = 11;

    public int getId() {
        return id;
    }

    /**
     * id starts at 0. With the defaults, tableNameType 1 and uploadFileType 11, an untouched
     * instance describes a customer picture keyed by customer number 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getTableNameType() {
        return tableNameType;
    }

    public void setTableNameType(int tableNameType) {
        this.tableNameType = tableNameType;
    }

    public int getUploadFileType() {
        return uploadFileType;
    }

    public void setUploadFileType(int uploadFileType) {
        this.uploadFileType = uploadFileType;
    }

}

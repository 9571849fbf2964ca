/*
 * Request with a scanned number string, scanBusiBookNo, and a productType string, both null until
 * set; the same scanBusiBookNo field also appears in OutOrInStockReq.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：入库
 */
public class PickUpReq extends CityExpressBaseReq {

    private String scanBusiBookNo;
    private String productType;

    public String getScanBusiBookNo() {
        return scanBusiBookNo;
    }

    public void setScanBusiBookNo(String scanBusiBookNo) {
        this.scanBusiBookNo = scanBusiBookNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}

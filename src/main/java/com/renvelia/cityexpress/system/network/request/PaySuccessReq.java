/*
 * Request body reporting a successful payment. It names the order both by the bookbusino string
 * and by the Integer mobileBookFormId, and neither is set by default.
 */
package com.renvelia.cityexpress.system.network.request;

public class PaySuccessReq  extends CityExpressBaseReq {

    private String bookbusino;
    private Integer mobileBookFormId;

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }

    public Integer getMobileBookFormId() {
        return mobileBookFormId;
    }

    public void setMobileBookFormId(Integer mobileBookFormId) {
        this.mobileBookFormId = mobileBookFormId;
    }
}

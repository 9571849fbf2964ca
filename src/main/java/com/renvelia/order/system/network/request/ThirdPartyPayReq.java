/*
 * Carries the bill number for a pay-by-another request together with gFUser3FToCode,
 * gFUser3FToName and an int type. Every field is a plain property with no validation.
 */
package com.renvelia.order.system.network.request;


/**
 * 找人代付
 */
public class ThirdPartyPayReq extends BaseOrderRequest {

    private String validBillno;

    private String gFUser3FToCode;

    private String gFUser3FToName;

    /**
     * A primitive int, so it defaults to 0 when never set.
     */
    private int type;

    public String getValidBillno() {
        return validBillno;
    }

    public void setValidBillno(String validBillno) {
        this.validBillno = validBillno;
    }

    /**
     * Accessor names keep the field's lowercase first letter after get and set, so renaming them
     * changes the bean property name derived from them.
     */
    public String getgFUser3FToCode() {
        return gFUser3FToCode;
    }

    public void setgFUser3FToCode(String gFUser3FToCode) {
        this.gFUser3FToCode = gFUser3FToCode;
    }

    public String getgFUser3FToName() {
        return gFUser3FToName;
    }

    public void setgFUser3FToName(String gFUser3FToName) {
        this.gFUser3FToName = gFUser3FToName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

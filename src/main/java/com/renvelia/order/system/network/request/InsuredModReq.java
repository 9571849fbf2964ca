/*
 * Carries the member name and business book number for an insured order change, overriding the
 * base request's name accessors so the value lives in this class's own field.
 */
package com.renvelia.order.system.network.request;

/**投保修改订单请求*/
public class InsuredModReq extends BaseOrderRequest {

    /**会员名**/
    private String acctUsername;

    /**业务单号**/
    private String bookbusino;

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }

    @Override
    public String getAcctUsername() {
        return acctUsername;
    }

    @Override
    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }
}

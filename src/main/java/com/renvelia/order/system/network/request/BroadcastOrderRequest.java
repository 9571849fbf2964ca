/*
 * Request carrying a bookbusino and an acctUsername on top of BaseOrderRequest.
 */
package com.renvelia.order.system.network.request;

public class BroadcastOrderRequest extends BaseOrderRequest {
    private String bookbusino;
    private String acctUsername;

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }


    /**
     * Overrides the inherited accessor pair so that reads and writes go to this class's own
     * acctUsername field rather than to any state kept by a parent class.
     */
    @Override
    public String getAcctUsername() {
        return acctUsername;
    }

    @Override
    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }
}

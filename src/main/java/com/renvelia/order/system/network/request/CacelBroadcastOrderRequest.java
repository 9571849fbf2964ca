/*
 * Request to cancel a broadcast order, identified only by its bookbusino string.
 */
package com.renvelia.order.system.network.request;


/**
 * 取消广播订单
 */
public class CacelBroadcastOrderRequest extends BaseOrderRequest {

    private String bookbusino;

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }
}

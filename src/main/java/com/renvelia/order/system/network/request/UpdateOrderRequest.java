/*
 * Asks for an order's status to change, naming the order by numeric id and carrying the new status
 * code and a free-text reason.
 */
package com.renvelia.order.system.network.request;


/**
 * 修改订单状态
 */
public class UpdateOrderRequest extends BaseOrderRequest {

    /**
     * Primitive ints default to 0, so an unset id or status reads as 0 rather than null.
     */
    private int id;

    private int status;

    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

/*
 * Request to follow or unfollow an order, naming the order by bookbusino and the acting user by
 * username and real name, with an int status.
 */
package com.renvelia.order.system.network.request;


/**
 * 关注/取消关注订单
 */
public class FollowOrderRequest extends BaseOrderRequest {

    private String selfUsername;

    private String bookbusino;

    /**
     * Primitive int, defaulting to 0 if the setter is never called.
     */
    private int status;

    private String realName;

    public String getSelfUsername() {
        return selfUsername;
    }

    public void setSelfUsername(String selfUsername) {
        this.selfUsername = selfUsername;
    }

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

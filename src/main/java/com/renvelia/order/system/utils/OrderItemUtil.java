/*
 * Status codes for an order item, 1 to 4: waiting for pickup, in delivery, received and pickup
 * failed.
 */
package com.renvelia.order.system.utils;

public class OrderItemUtil {

    /**
     * 等待揽件
     */
    public static final int wait_status = 1;

    /**
     * 正在配送
     */
    public static final int sending_status = 2;

    /**
     * 已收件
     */
    public static final int received_status = 3;


    /**
     * 收件失败
     */
    public static final int failed_status = 4;

}

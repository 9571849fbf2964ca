/*
 * Carries the two values that identify the order being cancelled, a string booking number and an
 * int order id, each with a getter and setter. This matches the key names in the sample JSON above
 * the fields.
 */
package com.renvelia.system.common.bean;

/** 物流订单支付后取消订单
 */
public class MobileOrderCancelBean {
    /**
     * {"bookbusino":"BS0181147423999989","orderId":86792}
     */
                        /**
                         * 物流订单编号
                         */
                        private String bookbusino;
                        /**
                         * 运单Id
                         */
                        private int orderId;
                        public String getBookbusino() {
                            return bookbusino;
                        }
                        public void setBookbusino(String bookbusino) {
                            this.bookbusino = bookbusino;
                        }

                        /**
                         * orderId is a primitive int, so an unset value reads as 0 rather than
                         * null.
                         */
                        public int getOrderId() {
                            return orderId;
                        }

                        public void setOrderId(int orderId) {
                            this.orderId = orderId;
                        }
}

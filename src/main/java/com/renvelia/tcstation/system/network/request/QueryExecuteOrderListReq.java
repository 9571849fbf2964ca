/*
 * Adds an order status code to the paging fields of TCStationBasePageReq.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 执行中列表
 */
public class QueryExecuteOrderListReq extends TCStationBasePageReq {

	private static final long serialVersionUID = 2170189819152574308L;
	// 待支付(2),待结算(3),待评价(5)
	private int orderStatue;
	/**
	 * Primitive int, so an unset status reads 0, which is none of the listed codes.
	 */
	public int getOrderStatue() {
		return orderStatue;
	}

	public void setOrderStatue(int orderStatue) {
		this.orderStatue = orderStatue;
	}
	
	
	
}

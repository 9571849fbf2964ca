/*
 * Adds an order status and an order type to the paging fields for listing orders under execution.
 */
package com.renvelia.tcys.system.network.request;

public class QueryExecuteOrderListReq extends CityTransportBasePageReq {

	private static final long serialVersionUID = 2170189819152574308L;
	/**
	 * 订单状态
	 */
	private int orderStatue;
	/**
	 * Order type: 1 pickup, 2 delivery, 0 both
	 */
	private int orderType;

	public int getOrderStatue() {
		return orderStatue;
	}

	public void setOrderStatue(int orderStatue) {
		this.orderStatue = orderStatue;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

}

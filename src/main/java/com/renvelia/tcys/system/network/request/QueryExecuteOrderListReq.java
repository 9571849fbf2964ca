package com.renvelia.tcys.system.network.request;

/**
 * Unlike the user order list, the status here is a primitive int, so an unset status goes out as
 * 0, not null.
 */
public class QueryExecuteOrderListReq extends CityTransportBasePageReq {

	private static final long serialVersionUID = 2170189819152574308L;
	/**
	 * 订单状态
	 */
	private int orderStatue;

	public int getOrderStatue() {
		return orderStatue;
	}

	public void setOrderStatue(int orderStatue) {
		this.orderStatue = orderStatue;
	}

}

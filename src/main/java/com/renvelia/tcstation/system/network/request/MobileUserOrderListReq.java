/*
 * Adds an optional order status filter to the paging fields of TCStationBasePageReq.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 物流微站订单列表查询参数
 */
public class MobileUserOrderListReq extends TCStationBasePageReq{

	private static final long serialVersionUID = 3200761474107299309L;
	/** 订单状态 */
	private Integer  orderStatue; 
	/**
	 * Integer, so it stays null when no status is set.
	 */
	public Integer getOrderStatue() {
		return orderStatue;
	}
	public void setOrderStatue(Integer orderStatue) {
		this.orderStatue = orderStatue;
	}

	
}

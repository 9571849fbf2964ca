/*
 * Carries both identifiers of an order, its number as a String and its form id as an Integer; the
 * code here does not check either against the other.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 支付成功更新订单
 */
public class PaySuccessReq extends TCStationBaseReq {

	/** 订单编号 */
	private String bookbusino;

	/** 订单Id */
	private Integer mobileBookFormId;

	public String getBookbusino() {
		return bookbusino;
	}

	public void setBookbusino(String bookbusino) {
		this.bookbusino = bookbusino;
	}

	public Integer getMobileBookFormId() {
		return mobileBookFormId;
	}

	public void setMobileBookFormId(Integer mobileBookFormId) {
		this.mobileBookFormId = mobileBookFormId;
	}

}

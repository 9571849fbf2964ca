/*
 * Identifies which booking to report as paid, either by business number or by form id.
 */
package com.renvelia.tcys.system.network.request;

public class PaySuccessReq extends CityTransportBaseReq {

	/**
	* 业务单据号 
	* 这个参数和mobileBookFormId为空参数二选一 
	* */
	private String bookbusino;

	/**
	* 标的单据id
	*/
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

/*
 * Adds one bookbusino string to the CityTransportBaseReq fields; it is null until set. The fixed
 * serialVersionUID keeps the serialized form stable across compatible changes.
 */
package com.renvelia.tcys.system.network.request;

public class MobileOrderCancelReq extends CityTransportBaseReq {

	private static final long serialVersionUID = -4457611241819254049L;

	private String bookbusino;

	public String getBookbusino() {
		return bookbusino;
	}

	public void setBookbusino(String bookbusino) {
		this.bookbusino = bookbusino;
	}
}

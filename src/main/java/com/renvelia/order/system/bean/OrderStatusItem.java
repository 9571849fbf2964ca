/*
 * Records one step in a status history: the executor's code, the time as a String and the
 * operation content. It is Serializable, so it can be written out inside ComWaybillTraceGroup's
 * statusItems list.
 */
package com.renvelia.order.system.bean;

import java.io.Serializable;

public class OrderStatusItem implements Serializable{
	private static final long serialVersionUID = -5327872762900326575L;
	
	/**执行人Id */
	private String execcode;
	/**操作时间 */
	private String stadate;
	/**操作内容 */
	private String execName;
	
	/**
	 * 执行人Id
	 */
	public String getExeccode() {
		return execcode;
	}
	/**
	 * 执行人Id
	 */
	public void setExeccode(String execcode) {
		this.execcode = execcode;
	}
	/**
	 * 操作时间
	 */
	public String getStadate() {
		return stadate;
	}
	/**
	 * 操作时间
	 */
	public void setStadate(String stadate) {
		this.stadate = stadate;
	}
	/**
	 * 操作内容
	 */
	public String getExecName() {
		// Unlike in ComWaybillTrace, execName here holds the operation content rather than a
		// person's or company's name.
		return execName;
	}
	/**
	 * 操作内容
	 */
	public void setExecName(String execName) {
		this.execName = execName;
	}
}

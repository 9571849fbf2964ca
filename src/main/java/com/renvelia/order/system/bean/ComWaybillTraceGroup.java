/*
 * Groups waybill trace data: the same contact, executor, station, supplier role and avatar fields
 * as a single ComWaybillTrace, plus a list of OrderStatusItem entries. Each entry holds its own
 * executor code, time and content, while the top-level execcode and stadate sit beside the list.
 * The class is Serializable along with its items.
 */
package com.renvelia.order.system.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComWaybillTraceGroup implements Serializable{
	/**
	 * Same number as ComWaybillTrace's serialVersionUID; each class still serializes under its own
	 * class name, so the two values do not clash.
	 */
	private static final long serialVersionUID = 3279290248837648697L;
	
	/** 联系人Id */
	private String contactsUsername;
	/** 执行者Id */
	private String executiveUsername;
	/** 电话 */
	private String telephone;
	private String stationUsername;
	/** 供应商角色 */
	private String acctOrderRole;
	/** 用户头像 */
	private String userimg;
	/**订单状态列表*/
	private List<OrderStatusItem> statusItems = new ArrayList<OrderStatusItem>();
	/**执行人Id */
	private String execcode;
	/**操作时间 */
	private String stadate;

	public String getContactsUsername() {
		return contactsUsername;
	}

	public void setContactsUsername(String contactsUsername) {
		this.contactsUsername = contactsUsername;
	}

	public String getExecutiveUsername() {
		return executiveUsername;
	}

	public void setExecutiveUsername(String executiveUsername) {
		this.executiveUsername = executiveUsername;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUserimg() {
		return userimg;
	}

	public void setUserimg(String userimg) {
		this.userimg = userimg;
	}

	/**
	 * Returns the live list rather than a copy, so a caller that adds items changes this object.
	 * The list starts empty, not null, and only becomes null if setStatusItems is given null,
	 * since the setter keeps the reference it receives.
	 */
	public List<OrderStatusItem> getStatusItems() {
		return statusItems;
	}

	public void setStatusItems(List<OrderStatusItem> statusItems) {
		this.statusItems = statusItems;
	}

	public String getStationUsername() {
		return stationUsername;
	}

	public void setStationUsername(String stationUsername) {
		this.stationUsername = stationUsername;
	}

	public String getAcctOrderRole() {
		return acctOrderRole;
	}

	public void setAcctOrderRole(String acctOrderRole) {
		this.acctOrderRole = acctOrderRole;
	}

	public String getExeccode() {
		return execcode;
	}

	public void setExeccode(String execcode) {
		this.execcode = execcode;
	}

	public String getStadate() {
		return stadate;
	}

	public void setStadate(String stadate) {
		this.stadate = stadate;
	}
}

/*
 * Wraps a list of single-station accept-order requests so several orders can be accepted in one
 * call, on top of the fields TCStationBaseReq carries.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;
import java.util.List;

/**
 * 批量接单
 */
public class BatchAcceptOrderReq extends TCStationBaseReq {
	
	/**
	 * No default value: stays null until the setter is called.
	 */
	private List<MobileStationAcceptOrderReq> mobileStationAcceptOrderReqList;

	public List<MobileStationAcceptOrderReq> getMobileStationAcceptOrderReqList() {
		return mobileStationAcceptOrderReqList;
	}

	public void setMobileStationAcceptOrderReqList(
			List<MobileStationAcceptOrderReq> mobileStationAcceptOrderReqList) {
		this.mobileStationAcceptOrderReqList = mobileStationAcceptOrderReqList;
	}
	
	
}

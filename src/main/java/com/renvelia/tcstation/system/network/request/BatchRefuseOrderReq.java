/*
 * Wraps a list of OrderOperateReq entries so several orders can be refused in one request.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import java.util.List;

/**
 * 批量拒单
 */
public class BatchRefuseOrderReq extends TCStationBaseReq {

	/**
	 * Null until set; the setter stores the caller's list itself.
	 */
	private List<OrderOperateReq> mobileStatusOperateReqList;

	public List<OrderOperateReq> getMobileStatusOperateReqList() {
		return mobileStatusOperateReqList;
	}

	public void setMobileStatusOperateReqList(
			List<OrderOperateReq> mobileStatusOperateReqList) {
		this.mobileStatusOperateReqList = mobileStatusOperateReqList;
	}
	
	
}

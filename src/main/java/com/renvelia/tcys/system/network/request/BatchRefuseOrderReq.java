package com.renvelia.tcys.system.network.request;

import java.util.List;

/**
 * Batch refuse request built from several OrderOperateReq entries.
 */
public class BatchRefuseOrderReq extends CityTransportBaseReq {

	private List<OrderOperateReq> mobileStatusOperateReqList;

	public List<OrderOperateReq> getMobileStatusOperateReqList() {
		return mobileStatusOperateReqList;
	}

	public void setMobileStatusOperateReqList(List<OrderOperateReq> mobileStatusOperateReqList) {
		this.mobileStatusOperateReqList = mobileStatusOperateReqList;
	}
}

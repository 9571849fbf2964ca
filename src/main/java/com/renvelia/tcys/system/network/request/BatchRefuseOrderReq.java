/*
 * Wraps a list of per-order operate requests so several orders go out in one request, alongside
 * the CityTransportBaseReq fields. The list is null until set.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import java.util.List;

public class BatchRefuseOrderReq extends CityTransportBaseReq {

	private List<OrderOperateReq> mobileStatusOperateReqList;

	public List<OrderOperateReq> getMobileStatusOperateReqList() {
		return mobileStatusOperateReqList;
	}

	public void setMobileStatusOperateReqList(List<OrderOperateReq> mobileStatusOperateReqList) {
		this.mobileStatusOperateReqList = mobileStatusOperateReqList;
	}
}

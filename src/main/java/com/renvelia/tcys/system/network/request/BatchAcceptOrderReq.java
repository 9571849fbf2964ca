/*
 * Wraps a list of per-order accept requests so several orders go out in one request, alongside the
 * CityTransportBaseReq fields. The list is null until set.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;
import java.util.List;

public class BatchAcceptOrderReq extends CityTransportBaseReq {

	private List<MobileStationAcceptOrderReq> mobileStationAcceptOrderReqList;

	public List<MobileStationAcceptOrderReq> getMobileStationAcceptOrderReqList() {
		return mobileStationAcceptOrderReqList;
	}

	public void setMobileStationAcceptOrderReqList(List<MobileStationAcceptOrderReq> mobileStationAcceptOrderReqList) {
		this.mobileStationAcceptOrderReqList = mobileStationAcceptOrderReqList;
	}
}

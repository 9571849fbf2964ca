/*
 * Carries a list of MobileUserOrderListBean items on top of the CityTransportBaseReq fields. It is
 * declared as ArrayList, so callers must pass that concrete type, and it is null until set.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.system.common.bean.MobileUserOrderListBean;

import java.util.ArrayList;

public class BatchDepartReq extends CityTransportBaseReq {

	private ArrayList<MobileUserOrderListBean> depatReqBeanList;

	public ArrayList<MobileUserOrderListBean> getDepatReqBeanList() {
		return depatReqBeanList;
	}

	public void setDepatReqBeanList(ArrayList<MobileUserOrderListBean> depatReqBeanList) {
		this.depatReqBeanList = depatReqBeanList;
	}
	
}

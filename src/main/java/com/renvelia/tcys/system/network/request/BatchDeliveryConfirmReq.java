/*
 * Carries a list of BatchOprateBean items in depatReqBeanList, on top of the CityTransportBaseReq
 * fields. The list is null until set.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.system.common.bean.BatchOprateBean;

import java.util.List;

public class BatchDeliveryConfirmReq extends CityTransportBaseReq {

	private List<BatchOprateBean> depatReqBeanList;

	public List<BatchOprateBean> getDepatReqBeanList() {
		return depatReqBeanList;
	}

	public void setDepatReqBeanList(List<BatchOprateBean> depatReqBeanList) {
		this.depatReqBeanList = depatReqBeanList;
	}
	
}

/*
 * Request body for a batch handover (交运): a list of BatchOprateBean entries added to the
 * CityExpressBaseReq fields, with a plain getter and setter.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.common.bean.BatchOprateBean;

import java.util.List;

/**
 * 描述：批量交运
 * 
 */
public class BatchDeliveryConfirmReq extends CityExpressBaseReq {

	/** 批量交运列表 **/
	private List<BatchOprateBean> depatReqBeanList;

	public List<BatchOprateBean> getDepatReqBeanList() {
		return depatReqBeanList;
	}

	public void setDepatReqBeanList(List<BatchOprateBean> depatReqBeanList) {
		this.depatReqBeanList = depatReqBeanList;
	}

}

/*
 * Holds a batch pick-up request: the courier account, an outbound package number, and two lists of
 * BatchStockInResultBean entries, one for stock-in and one for the checked items to transfer.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;

import java.util.List;

/**
 * 批量取货封装请求参数
 */
public class BatchPickUpReq extends TCStationBaseReq {

	/**
	 * 取货快递员账号
	 */
	private String acctUsername;

	/**
	 * 外向集包号
	 */
	private String boxNum;
	
	/**
	 * 批量取货入库
	 */
	private List<BatchStockInResultBean> stockInReqs;
	
	/**
	 * 勾选取货,批量转件请求bean集合
	 */
	private List<BatchStockInResultBean> batchMobileStatusOperateReqBeans;

	/**
	 * Overrides the base accessor to read this class's own acctUsername field, so the value comes
	 * from setAcctUsername here, not from any same-named field in TCStationBaseReq.
	 */
	@Override
	public String getAcctUsername() {
		return acctUsername;
	}

	@Override
	public void setAcctUsername(String acctUsername) {
		this.acctUsername = acctUsername;
	}
	
	public String getBoxNum() {
		return boxNum;
	}

	public void setBoxNum(String boxNum) {
		this.boxNum = boxNum;
	}
	
	public List<BatchStockInResultBean> getStockInReqs() {
		return stockInReqs;
	}

	public void setStockInReqs(List<BatchStockInResultBean> stockInReqs) {
		this.stockInReqs = stockInReqs;
	}

	/**
	 * Both lists start null, and the getters return them exactly as set, with no copy.
	 */
	public List<BatchStockInResultBean> getBatchMobileStatusOperateReqBeans() {
		return batchMobileStatusOperateReqBeans;
	}

	public void setBatchMobileStatusOperateReqBeans(
			List<BatchStockInResultBean> batchMobileStatusOperateReqBeans) {
		this.batchMobileStatusOperateReqBeans = batchMobileStatusOperateReqBeans;
	}

}

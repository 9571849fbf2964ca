/*
 * Holds a box number, an account name and a list of stock-in results for one request, on top of
 * the CityTransportBaseReq fields.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;

import java.util.List;

/**
 * 揽件
 */
public class BatchPickUpReq extends CityTransportBaseReq {

	private String acctUsername;

	private String boxNum;

	private List<BatchStockInResultBean> stockInReqs;

	/**
	 * Overrides the inherited accessor, so the value lives in this class's own field and any code
	 * calling getAcctUsername on this object gets it through dynamic dispatch.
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

}

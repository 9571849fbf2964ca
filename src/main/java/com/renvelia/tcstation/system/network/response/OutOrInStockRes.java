/*
 * Response wrapper holding one StockInOutBean as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.StockInOutBean;

public class OutOrInStockRes extends BaseResBean {

	private StockInOutBean data;

	public StockInOutBean getData() {
		return data;
	}

	public void setData(StockInOutBean data) {
		this.data = data;
	}
	
}

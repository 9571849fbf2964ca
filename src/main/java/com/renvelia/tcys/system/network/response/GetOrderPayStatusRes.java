/*
 * Carries the pay-status bean of one order back to the caller inside the shared response base,
 * read through getData.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GetOrderPayStatusBean;

/**
 * Description: 查询订单支付状态接口 <br/>
 */
public class GetOrderPayStatusRes extends BaseResBean {

	private GetOrderPayStatusBean data;

	public GetOrderPayStatusBean getData() {
		return data;
	}

	public void setData(GetOrderPayStatusBean data) {
		this.data = data;
	}
}

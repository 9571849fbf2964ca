/*
 * Response wrapper whose payload is a list of ValidBean entries from the wallet payment model, on
 * top of the BaseResBean fields.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.wallet.system.model.payment.ValidBean;

import java.util.List;

public class GetOrderThawStatusRes extends BaseResBean {

	private List<ValidBean> data;

	public List<ValidBean> getData() {
		return data;
	}

	public void setData(List<ValidBean> data) {
		this.data = data;
	}
	
}

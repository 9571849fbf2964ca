/*
 * Response wrapper holding one ScanOutOrderBean as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.tcstation.system.common.bean.ScanOutOrderBean;

public class GetScanOutOrderRes extends BaseResBean {

	private ScanOutOrderBean data;

	public ScanOutOrderBean getData() {
		return data;
	}

	public void setData(ScanOutOrderBean data) {
		this.data = data;
	}
	
}

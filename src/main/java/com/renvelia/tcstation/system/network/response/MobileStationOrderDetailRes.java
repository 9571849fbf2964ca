/*
 * Response wrapper holding one MobileStationOrderDetailBean; MobileStationOrderDetailByNoRes
 * carries the same bean type as an ArrayList instead.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.BaseResBean;

public class MobileStationOrderDetailRes extends BaseResBean {

	private static final long serialVersionUID = 2641214436986126423L;
	
	private MobileStationOrderDetailBean data;

	public MobileStationOrderDetailBean getData() {
		return data;
	}

	public void setData(MobileStationOrderDetailBean data) {
		this.data = data;
	}
	
}

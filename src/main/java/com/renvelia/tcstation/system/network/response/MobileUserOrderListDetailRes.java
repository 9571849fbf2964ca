/*
 * Response wrapper holding one MobileUserOrderListDetailBeanExt as its payload, next to the fields
 * inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListDetailBeanExt;

public class MobileUserOrderListDetailRes extends BaseResBean {

	private MobileUserOrderListDetailBeanExt data;

	public MobileUserOrderListDetailBeanExt getData() {
		return data;
	}

	public void setData(MobileUserOrderListDetailBeanExt data) {
		this.data = data;
	}
	
	
}

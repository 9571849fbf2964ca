/*
 * Carries one MobileUserOrderListDetailBean as the payload of the shared response base, read back
 * through getData.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.MobileUserOrderListDetailBean;

public class MobileUserOrderListDetailRes extends BaseResBean {
	private MobileUserOrderListDetailBean data;

	public MobileUserOrderListDetailBean getData() {
		return data;
	}

	public void setData(MobileUserOrderListDetailBean data) {
		this.data = data;
	}
}

/*
 * Paged response wrapper whose payload is a list of MobileUserOrderListBeanEx items, with paging
 * fields inherited from BaseResPageBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;

import java.util.List;

public class MobileUserOrderListRes extends BaseResPageBean {

	private List<MobileUserOrderListBeanEx> data;

	public List<MobileUserOrderListBeanEx> getData() {
		return data;
	}

	public void setData(List<MobileUserOrderListBeanEx> data) {
		this.data = data;
	}
	
	
}

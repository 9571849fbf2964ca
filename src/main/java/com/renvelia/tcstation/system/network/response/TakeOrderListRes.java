/*
 * Paged response wrapper whose payload is a list of TakeOrderListBean items, with paging fields
 * inherited from BaseResPageBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.order.TakeOrderListBean;

import java.util.List;

public class TakeOrderListRes extends BaseResPageBean {

	private List<TakeOrderListBean> data;

	public List<TakeOrderListBean> getData() {
		return data;
	}

	public void setData(List<TakeOrderListBean> data) {
		this.data = data;
	}
	
	
}

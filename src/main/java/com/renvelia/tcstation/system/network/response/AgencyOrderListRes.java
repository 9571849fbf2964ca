/*
 * Paged response wrapper whose payload is a list of AgencyOrderListInfo entries, carried next to
 * the paging fields inherited from BaseResPageBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.AgencyOrderListInfo;

import java.util.List;

public class AgencyOrderListRes extends BaseResPageBean {

	private static final long serialVersionUID = -7407121506088166825L;
	
	/**
	 * getData returns this same list reference, so a caller's changes show through here.
	 */
	private List<AgencyOrderListInfo> data;

	public List<AgencyOrderListInfo> getData() {
		return data;
	}

	public void setData(List<AgencyOrderListInfo> data) {
		this.data = data;
	}
	
	
}

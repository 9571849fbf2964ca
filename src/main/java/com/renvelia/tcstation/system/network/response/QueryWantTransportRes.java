/*
 * Paged response wrapper whose payload is a list of WantTransportRequest items, with paging fields
 * inherited from BaseResPageBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.tcstation.system.common.bean.WantTransportRequest;

import java.util.List;

public class QueryWantTransportRes extends BaseResPageBean {

	private static final long serialVersionUID = 4263811871202967349L;

	/**
	 * getData returns this same list reference, so a caller's changes show through.
	 */
	private List<WantTransportRequest> data;

	public List<WantTransportRequest> getData() {
		return data;
	}

	public void setData(List<WantTransportRequest> data) {
		this.data = data;
	}
	
	
}

/*
 * Returns the details of one package as a PkgBean, stored in and read from the shared response
 * base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.tcys.system.common.bean.PkgBean;

public class QueryDetailByPkgRes extends BaseResBean {

	private static final long serialVersionUID = 2641214436986126423L;

	private PkgBean data;

	public PkgBean getData() {
		return data;
	}

	public void setData(PkgBean data) {
		this.data = data;
	}


}

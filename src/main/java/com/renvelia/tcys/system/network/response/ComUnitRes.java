/*
 * Returns a list of unit beans in the shared response base, with getData and setData working on
 * the same single field.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComUnitBean;

import java.util.List;

public class ComUnitRes extends BaseResBean {
    
    private static final long serialVersionUID = 2430409170016506318L;

    private List<ComUnitBean> data;

	public List<ComUnitBean> getData() {
		return data;
	}

	public void setData(List<ComUnitBean> data) {
		this.data = data;
	}
}

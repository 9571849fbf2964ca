/*
 * Response wrapper whose payload is declared as a concrete ArrayList of
 * MobileStationOrderDetailBean, so callers must pass an ArrayList, not just any List.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.BaseResBean;

import java.util.ArrayList;

public class MobileStationOrderDetailByNoRes extends BaseResBean {

	private static final long serialVersionUID = 2641214436986126423L;
	
	/**
	 * getData returns this same reference, so changes made by a caller show through here.
	 */
	private ArrayList<MobileStationOrderDetailBean> data;

	public ArrayList<MobileStationOrderDetailBean> getData() {
		return data;
	}

	public void setData(ArrayList<MobileStationOrderDetailBean> data) {
		this.data = data;
	}
	
}

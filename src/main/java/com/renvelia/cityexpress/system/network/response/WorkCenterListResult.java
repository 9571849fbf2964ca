/*
 * Response whose data is an ArrayList of MobileStationOrderListBean rows.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

import java.util.ArrayList;

/**
 * 获取工作中心列表数据返回结果
 */
public class WorkCenterListResult extends BaseResBean {

	/**
	 * 订单状态数据
	 */
	public ArrayList<MobileStationOrderListBean> data;

	/**
	 * data is public, so it may also be set directly; this returns whatever reference it holds,
	 * which may be null.
	 */
	public ArrayList<MobileStationOrderListBean> getData() {
		return data;
	}

	public void setData(ArrayList<MobileStationOrderListBean> data) {
		this.data = data;
	}
}

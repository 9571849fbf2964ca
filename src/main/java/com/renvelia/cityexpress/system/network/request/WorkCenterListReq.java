/*
 * Request body for the work center list: it extends the base request bean with one list of order
 * id beans. The list has no initial value, so it stays null until setWorkCenterListReqBeanList is
 * called.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.cityexpress.system.common.bean.OrderIdInfoBean;
import com.renvelia.global.network.BaseReqBean;

import java.util.ArrayList;

/**
 * 获取工作中心列表数据
 */
public class WorkCenterListReq extends BaseReqBean {

	/**
	 * 订单状态请求数据信息
	 */
	private ArrayList<OrderIdInfoBean> workCenterListReqBeanList;

	public ArrayList<OrderIdInfoBean> getWorkCenterListReqBeanList() {
		return workCenterListReqBeanList;
	}

	public void setWorkCenterListReqBeanList(ArrayList<OrderIdInfoBean> workCenterListReqBeanList) {
		this.workCenterListReqBeanList = workCenterListReqBeanList;
	}
}

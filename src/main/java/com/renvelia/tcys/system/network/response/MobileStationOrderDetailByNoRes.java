/*
 * Returns the detail beans of an order looked up by number as a list inside the shared response
 * base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.BaseResBean;

import java.util.ArrayList;

/**
 * [查询订单详情列表返回对象]
 */
public class MobileStationOrderDetailByNoRes extends BaseResBean{
	private static final long serialVersionUID = 2641214436986126423L;
    
    /**
     * 订单详情
     */
	private ArrayList<MobileStationOrderDetailBean> data;

	/**
	* 
	* @return the data
	*/
	public ArrayList<MobileStationOrderDetailBean> getData() {
		return data;
	}
	
	/**
	 * 
	 * @param data the data to set
	 */
	public void setData(ArrayList<MobileStationOrderDetailBean> data) {
		this.data = data;
	}

}

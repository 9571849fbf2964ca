package com.renvelia.tcys.system.network.response;

import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.BaseResBean;

/**
 * [查询订单详情返回对象]
 */
public class MobileStationOrderDetailRes extends BaseResBean{
    /**
     * 订单详情
     */
	private MobileStationOrderDetailBean data;

	/**
	* 
	* @return the data
	*/
	public MobileStationOrderDetailBean getData() {
		return data;
	}
	
	/**
	 * 
	 * @param data the data to set
	 */
	public void setData(MobileStationOrderDetailBean data) {
		this.data = data;
	}
}

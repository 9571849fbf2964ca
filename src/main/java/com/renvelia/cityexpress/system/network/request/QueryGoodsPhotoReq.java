/*
 * Request for the received-goods photos of one order; it extends BaseStationReq and adds only
 * busiBookNo.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.network.request.BaseStationReq;

/**
 * 描述：获取收货图片 请求
 * 
 */
public class QueryGoodsPhotoReq extends BaseStationReq {

	/**云端合单编号**/
	private String busiBookNo;

	public String getBusiBookNo() {
		return busiBookNo;
	}

	public void setBusiBookNo(String busiBookNo) {
		this.busiBookNo = busiBookNo;
	}

}

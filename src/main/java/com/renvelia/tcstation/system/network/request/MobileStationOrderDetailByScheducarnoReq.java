/*
 * Carries one scheducarno value, used to look up a station's order details.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 根据运单号查询微站订单信息接口请求参数封装类
 */
public class MobileStationOrderDetailByScheducarnoReq extends TCStationBaseReq{

	private static final long serialVersionUID = 3889590285794533839L;
	/**
	 * Null until set.
	 */
	private String scheducarno;

	public String getScheducarno() {
		return scheducarno;
	}

	public void setScheducarno(String scheducarno) {
		this.scheducarno = scheducarno;
	}
	
}

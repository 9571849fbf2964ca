/*
 * Holds the filters for listing orders: an optional status, a tab flag, a search keyword, a
 * map-or-table switch and the current city, on top of the paging fields of BaseReqPageBean.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;

 /**
 * 物流微站订单列表查询参数
 */
public class NewMobileUserOrderListReq extends BaseReqPageBean  {

	/** 订单状态 */
	private Integer  orderStatus; 		//非必填, 根据搜索类型id,选填
	//根据控制单列表状态区分，是否调取ios、android订单列表tab页通用接口
	private int orderManagerFlag; 		//取值范围（1:进行中订单  2:待支付  3:待结算  4:完成订单）
	
	//搜索关键字
	private String searchCriteria; 		//必填
	//地图模式
	private boolean mapModule = false;		//地图模式，默认表格模式false
	//当前登录人所在城市
	private String currentCityId = "-1";	//当前所在城市，默认传递-1，表示查询所有城市
	
	/**
	 * Primitive int with no initializer, so an unset flag reads 0, which is outside the 1 to 4
	 * range given for it.
	 */
	public int getOrderManagerFlag() {
		return orderManagerFlag;
	}
	
	public void setOrderManagerFlag(int orderManagerFlag) {
		this.orderManagerFlag = orderManagerFlag;
	}

	public String getSearchCriteria() {
		return searchCriteria;
	}
	
	public void setSearchCriteria(String searchCriteria) {
		this.searchCriteria = searchCriteria;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public boolean isMapModule() {
		return mapModule;
	}

	public void setMapModule(boolean mapModule) {
		this.mapModule = mapModule;
	}

	/**
	 * Defaults to "-1", the value the field comment gives for querying all cities.
	 */
	public String getCurrentCityId() {
		return currentCityId;
	}

	public void setCurrentCityId(String currentCityId) {
		this.currentCityId = currentCityId;
	}
	
}

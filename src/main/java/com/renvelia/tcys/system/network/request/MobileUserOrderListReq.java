/*
 * Filters a paged order list by a status code and a user account name, adding both to the paging
 * fields from its parent.
 */
package com.renvelia.tcys.system.network.request;

public class MobileUserOrderListReq extends CityTransportBasePageReq {
	
	private static final long serialVersionUID = 3200761474107299309L;
    
    /**
     * 订单状态 0:全部,1:带处理, 2:待接收, 3:已接收, 4:已取消
    */
    private Integer orderStatue;

    /**
     * 当前用户id
     */
    private String acctUsername;

    /**
     * 构造方法
     */
    public MobileUserOrderListReq() {
    }

    public Integer getOrderStatue() {
    	return orderStatue;
    }
    
    public void setOrderStatue(Integer orderStatue) {
    	this.orderStatue = orderStatue;
    }

    @Override
    public String getAcctUsername() {
		return acctUsername;
	}

	@Override
	public void setAcctUsername(String acctUsername) {
		this.acctUsername = acctUsername;
	}
}

/*
 * Payment request carrying the orders to pay and an optional coupon id. It relies on the base
 * class for the account id, operator name and system code.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.wallet.system.model.OrderInfoBean;

import java.util.List;

public class PayForAlipayAtMobileReq extends BaseWalletRequest {
	private long idCoupon;//使用的优惠券Id
	private List<OrderInfoBean> allOrderInfoBean;

	public long getIdCoupon() {
		return idCoupon;
	}
	public void setIdCoupon(long idCoupon) {
		this.idCoupon = idCoupon;
	}
    public List<OrderInfoBean> getAllOrderInfoBean() {
        return allOrderInfoBean;
    }
    public void setAllOrderInfoBean(List<OrderInfoBean> allOrderInfoBean) {
        this.allOrderInfoBean = allOrderInfoBean;
    }
}

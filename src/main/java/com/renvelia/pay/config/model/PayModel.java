/*
 * Contract for a payment screen's data source: the four payment calls and two lookups answer
 * asynchronously through a BasePayTaskListener, while the plain getters return the amount, coupon,
 * orders and flag of the current payment.
 */
package com.renvelia.pay.config.model;

import com.renvelia.pay.base.BasePayTaskListener;
import com.renvelia.pay.config.bean.GaBalanceInfo;
import com.renvelia.pay.config.bean.OrderInfoBean;
import com.renvelia.pay.config.bean.PayForAllinpayResBean;
import com.renvelia.pay.config.bean.TongLianPayKeyBean;
import com.renvelia.pay.config.bean.WeiXinPayRes;

import java.util.List;

public interface PayModel {
    /**
     * 通过通用账户支付
     */
    void payByCommon(long gaId, String payPassword, BasePayTaskListener<String> listener);

    /**
     * 通过通联支付
     */
    void payByTongLian(BasePayTaskListener<PayForAllinpayResBean> listener);

    /**
     * 通过支付宝支付
     */
    void payByAlipay(BasePayTaskListener<String> listener);

    /**
     * 通过微信支付
     */
    void payByWeiXin(BasePayTaskListener<WeiXinPayRes> listener);

    /**
     * 获取所有账户信息
     */
    void getCommonPayData(BasePayTaskListener<List<GaBalanceInfo>> listener);

    /**
     * Requests the Tong Lian key bean; the result arrives only through the listener.
     */
    void getTongLianKey(BasePayTaskListener<TongLianPayKeyBean> listener);

    String getPayAmount();

    /**
     * Tells whether payByCommon may be offered as a payment option.
     */
    boolean enableCommonPay();

    long getCouponId();

    List<OrderInfoBean> getOrderList();

    int getFlag();
}

/*
 * Holds one payment's coupon, amount, orders and settings, and turns each payment or lookup call
 * into a POST JSONRequest queued on the PayModels singleton. Each call builds a request object
 * from a server path and, for payments, the order list, a numeric code and the coupon id. The
 * reply is parsed into a BaseResponse of the type named in an anonymous getReference override and
 * handed to the caller's listener. The getters expose the constructor arguments, which nothing in
 * this class changes afterwards.
 */
package com.renvelia.pay.config.model;

import com.alibaba.fastjson.TypeReference;
import com.renvelia.pay.PayModels;
import com.renvelia.pay.base.BasePayTaskListener;
import com.renvelia.pay.config.bean.BasePayRequest;
import com.renvelia.pay.config.bean.CommonPayRequest;
import com.renvelia.pay.config.bean.GaBalanceInfo;
import com.renvelia.pay.config.bean.OrderInfoBean;
import com.renvelia.pay.config.bean.PayForAllinpayResBean;
import com.renvelia.pay.config.bean.TongLianPayKeyBean;
import com.renvelia.pay.config.bean.WeiXinPayRes;
import com.renvelia.pay.task.BaseResponse;
import com.renvelia.pay.task.EmptyRequest;
import com.renvelia.pay.task.JSONRequest;

import java.util.List;

public class PayModelImpl implements PayModel {
    private long couponId;
    private String payAmount;
    private List<OrderInfoBean> orderList;
    /**
     * Only reported by enableCommonPay; payByCommon does not consult it.
     */
    private boolean enableCommonAccount;
    private int flag;
    /**
     * Only the Tong Lian request carries this phone number.
     */
    private String payTelephone;

    public PayModelImpl(long couponId, String payAmount, List<OrderInfoBean> orderList, boolean enableCommonAccount, int flag, String payTelephone) {
        this.couponId = couponId;
        this.payAmount = payAmount;
        this.orderList = orderList;
        this.enableCommonAccount = enableCommonAccount;
        this.flag = flag;
        this.payTelephone = payTelephone;
    }

    @Override
    public void getCommonPayData(BasePayTaskListener<List<GaBalanceInfo>> listener) {
        EmptyRequest request = new EmptyRequest("/Wallet/queryAllGaBalance.do");
        // The anonymous subclass fixes the generic type for fastjson; the base getReference names
        // only the type variable T, so the reply would not be mapped to GaBalanceInfo elements.
        PayModels.getInstance().addTask(new JSONRequest<List<GaBalanceInfo>>(request, listener) {
            @Override
            protected TypeReference<BaseResponse<List<GaBalanceInfo>>> getReference() {
                return new TypeReference<BaseResponse<List<GaBalanceInfo>>>() {
                };
            }
        });
    }

    @Override
    public void payByCommon(long gaId, String payPassword, BasePayTaskListener<String> listener) {
        // Besides the path, the numeric third argument is what sets the payment calls apart: 0
        // here, 1 for Tong Lian, 2 for Alipay and 5 for WeiXin; only this call adds the account id
        // and password.
        CommonPayRequest _request = new CommonPayRequest(
                "/OrderPay/payQuick.do",
                orderList,
                0,
                couponId,
                gaId,
                payPassword
        );
        PayModels.getInstance().addTask(new JSONRequest<String>(_request, listener) {
            @Override
            protected TypeReference<BaseResponse<String>> getReference() {
                return new TypeReference<BaseResponse<String>>() {
                };
            }
        });
    }

    @Override
    public void payByTongLian(BasePayTaskListener<PayForAllinpayResBean> listener) {
        BasePayRequest _request = new BasePayRequest("/OrderPay/payForAllinpayAtMobile.do", orderList, 1, couponId);
        // The other payment channels leave the phone unset.
        _request.setPayTelephone(payTelephone);
        PayModels.getInstance().addTask(new JSONRequest<PayForAllinpayResBean>(_request, listener) {

            @Override
            protected TypeReference<BaseResponse<PayForAllinpayResBean>> getReference() {
                return new TypeReference<BaseResponse<PayForAllinpayResBean>>() {
                };
            }
        });
    }

    @Override
    public void payByAlipay(BasePayTaskListener<String> listener) {
        BasePayRequest _request = new BasePayRequest("/OrderPay/payForAlipayAtMobile.do", orderList, 2, couponId);
        PayModels.getInstance().addTask(new JSONRequest<String>(_request, listener) {
            @Override
            protected TypeReference<BaseResponse<String>> getReference() {
                return new TypeReference<BaseResponse<String>>() {
                };
            }
        });
    }

    @Override
    public void payByWeiXin(BasePayTaskListener<WeiXinPayRes> listener) {
        BasePayRequest _request = new BasePayRequest("/OrderPay/payAtMobile.do", orderList, 5, couponId);
        PayModels.getInstance().addTask(new JSONRequest<WeiXinPayRes>(_request, listener) {
            @Override
            protected TypeReference<BaseResponse<WeiXinPayRes>> getReference() {
                return new TypeReference<BaseResponse<WeiXinPayRes>>() {
                };
            }
        });
    }

    @Override
    public void getTongLianKey(BasePayTaskListener<TongLianPayKeyBean> listener) {
        // An EmptyRequest has no fields of its own, so the body carries only the shared identity
        // values from BaseRequest.
        EmptyRequest request = new EmptyRequest("/Wallet/getAllinpayKey.do");
        PayModels.getInstance().addTask(new JSONRequest<TongLianPayKeyBean>(request, listener) {
            @Override
            protected TypeReference<BaseResponse<TongLianPayKeyBean>> getReference() {
                return new TypeReference<BaseResponse<TongLianPayKeyBean>>() {
                };
            }
        });
    }

    @Override
    public String getPayAmount() {
        return payAmount;
    }

    @Override
    public boolean enableCommonPay() {
        return enableCommonAccount;
    }

    @Override
    public long getCouponId() {
        return couponId;
    }

    @Override
    public List<OrderInfoBean> getOrderList() {
        return orderList;
    }

    @Override
    public int getFlag() {
        // Only stored and returned; no request built here uses it.
        return flag;
    }
}
